/*
 * Fetches a location for the device from an IP-based lookup service and hands back the parsed
 * LocationModel. Like the billing controller, it is a lazily built singleton with a lenient Gson
 * converter. The system property "backend.location.url" can replace the default host. getLocation
 * needs no session or parameters: it enqueues one call and maps every outcome onto onSuccess or
 * onError(code, message).
 */
package calvetec.pdf.converter.controllers;

import calvetec.pdf.converter.interfaces.LocationApiInterface;
import calvetec.pdf.converter.interfaces.onLocationResponseListener;
import calvetec.pdf.converter.models.LocationModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocationApiController {
    private static final String TAG = "LocationApiController";
    /**
     * Default host, reached over plain HTTP.
     */
    private static final String BASE_URL = "http://ip-api.com/";
    private LocationApiInterface locationApiInterface;
    private static LocationApiController controller = null;

    private LocationApiController(LocationApiInterface locationApiInterface) {
        this.locationApiInterface = locationApiInterface;
    }

    /**
     * The first call builds the Retrofit client, and every later call returns the cached instance.
     */
    public static LocationApiController getInstance() {
        if (controller == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            Gson gson = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.location.url", BASE_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            controller = new LocationApiController(retrofit.create(LocationApiInterface.class));
        }
        return controller;
    }

    public void getLocation(onLocationResponseListener callback) {
        Callback<LocationModel> locationModelCallback = new Callback<LocationModel>() {
            @Override
            public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {
                // A non-2xx status and an empty body are both reported as code 404, whatever
                // status the server actually sent.
                if (response.isSuccessful()) {
                    LocationModel locationModel = response.body();
                    if (locationModel != null) {
                        callback.onSuccess(locationModel);
                    } else {
                        callback.onError(404, "Response null");
                    }
                } else {
                    callback.onError(404, "Response not successfull");
                }
            }

            @Override
            public void onFailure(Call<LocationModel> call, Throwable t) {
                // Network or parsing failures always become code 500 with a fixed message. The
                // throwable's details are not passed on.
                callback.onError(500, "Server error");
            }
        };
        locationApiInterface.getLocation().enqueue(locationModelCallback);
    }
}
