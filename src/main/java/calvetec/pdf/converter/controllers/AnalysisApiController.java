/*
 * Sends corner, filter and OCR analysis data to a backend as fire-and-forget requests. A lazily
 * built singleton wraps a Retrofit client whose base URL comes from the system property
 * backend.analysis.url, falling back to a built-in default, and whose Gson converter is lenient.
 * Each send method first obtains a JWT from RSAKeyGenerator using the activity and documents
 * directory. It silently skips the request when no token is returned, and otherwise enqueues the
 * call asynchronously and only logs the outcome.
 */
package calvetec.pdf.converter.controllers;

import android.app.Activity;
import android.util.Log;

import calvetec.pdf.converter.interfaces.AnalysisApiInterface;
import calvetec.pdf.converter.models.AnalysisCornersModel;
import calvetec.pdf.converter.models.AnalysisFiltersModel;
import calvetec.pdf.converter.models.AnalysisOCRModel;
import calvetec.pdf.converter.utils.RSAKeyGenerator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnalysisApiController {

    private static final String TAG = "AnalysisApiController";
    private static final String BASE_URL = "https://scandata.example/";
    /**
     * Shared instance, created by the first getInstance call and returned by every later one.
     */
    private static AnalysisApiController controller;
    public AnalysisApiInterface apiInterface;

    private AnalysisApiController(AnalysisApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * The base URL is read from the system property only when the singleton is first built, so
     * changing the property afterwards does not affect the existing client.
     */
    public static AnalysisApiController getInstance() {
        if (controller == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("backend.analysis.url", BASE_URL)).client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
            controller = new AnalysisApiController(retrofit.create(AnalysisApiInterface.class));
        }
        return controller;
    }

    public void sendCornerData(Activity context, String documentsDir, AnalysisCornersModel cornersModel)
    {
        Log.e(TAG, cornersModel.toString());
        final String jwtToken = RSAKeyGenerator.getJwtToken(context, documentsDir);
        // A null token means no request is sent and nothing is reported back to the caller.
        if(jwtToken == null) return;
        apiInterface.sendCornersData(cornersModel, jwtToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.e(TAG, "sendCornerData request was successful");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e(TAG, "sendCornerData request failed", t);
            }
        });
    }

    public void sendFiltersData(Activity context, String documentsDir, AnalysisFiltersModel filtersModel)
    {
        Log.e(TAG, filtersModel.toString());
        final String jwtToken = RSAKeyGenerator.getJwtToken(context, documentsDir);
        if(jwtToken == null) return;
        apiInterface.sendFiltersData(filtersModel, jwtToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.e(TAG, "sendFiltersData request was successful");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e(TAG, "sendFiltersData request failed", t);
            }
        });
    }

    public void sendOcrData(Activity context, String documentsDir, AnalysisOCRModel ocrModel)
    {
        Log.e(TAG, ocrModel.toString());
        final String jwtToken = RSAKeyGenerator.getJwtToken(context, documentsDir);
        if(jwtToken == null) return;
        apiInterface.sendOCRData(ocrModel, jwtToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.e(TAG, "sendOCRData request was successful");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e(TAG, "sendOCRData request failed", t);
            }
        });
    }
}
