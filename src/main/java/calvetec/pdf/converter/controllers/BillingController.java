/*
 * Wraps a Retrofit-generated BillingInterface in a lazily created singleton and turns each
 * asynchronous HTTP result into calls on the app's own callback interfaces. getInstance builds the
 * HTTP client, the Gson converter and the base URL once, and every later call reuses that object.
 * Each request method reads the access token from the Session, sends it as a "Bearer"
 * Authorization value and enqueues the call. Results therefore arrive later through the callback,
 * never as a return value. Errors reach the caller as plain text messages.
 */
package calvetec.pdf.converter.controllers;

import calvetec.pdf.converter.interfaces.BillingInterface;
import calvetec.pdf.converter.interfaces.OnSubscriptionProductsResponseCallback;
import calvetec.pdf.converter.interfaces.onGetPremiumStatusListener;
import calvetec.pdf.converter.interfaces.onStartSubscriptionResponseCallback;
import calvetec.pdf.converter.models.PremiumStatusResponse;
import calvetec.pdf.converter.models.StartSubscriptionRequest;
import calvetec.pdf.converter.models.StartSubscriptionResponse;
import calvetec.pdf.converter.models.SubscriptionProductsResponse;
import calvetec.pdf.converter.utils.Session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BillingController {
    private static final String TAG = "BillingController";

    private static final String BASE_URL = "https://docscan.example/";
    /**
     * Set once by the private constructor and shared by all three request methods.
     */
    private BillingInterface billingInterface;
    /**
     * Held statically, so every getInstance call after the first returns this same object.
     */
    private static BillingController controller;

    private BillingController(BillingInterface billingInterface) {
        this.billingInterface = billingInterface;
    }

    public static BillingController getInstance() {
        if (controller == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Lenient mode lets Gson accept JSON that is slightly malformed instead of failing the
            // whole call.
            Gson gson = new GsonBuilder().setLenient().create();
            // The system property "backend.api.url" overrides the default host. Retrofit requires
            // a base URL ending in "/", which the default has.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.api.url", BASE_URL))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            controller = new BillingController(retrofit.create(BillingInterface.class));
        }
        return controller;
    }

    /**
     * A null or empty token is reported as "token invalid" at once, and no request is sent.
     * Otherwise only the body's getData() value reaches onSuccess.
     */
    public void getProducts(Session session, OnSubscriptionProductsResponseCallback callback) {
        Callback<SubscriptionProductsResponse> responseCallback = new Callback<SubscriptionProductsResponse>() {
            @Override
            public void onResponse(Call<SubscriptionProductsResponse> call, Response<SubscriptionProductsResponse> response) {
                // isSuccessful means an HTTP 2xx status. A 2xx reply with no body still yields a
                // null body, which is handled separately below.
                if (response.isSuccessful()) {
                    SubscriptionProductsResponse subscriptionProductsResponse = response.body();
                    if (subscriptionProductsResponse != null) {
                        callback.onSuccess(subscriptionProductsResponse.getData());
                    } else {
                        callback.onError("Response is null");
                    }
                } else {
                    callback.onError("Response not successful");
                }
            }

            @Override
            public void onFailure(Call<SubscriptionProductsResponse> call, Throwable t) {
                // Covers transport or parsing failures. If the throwable has no message, Java
                // string concatenation produces "failed: null".
                callback.onError("failed: " + t.getMessage());
            }
        };
        String token = session.getAccessToken();
        if (token != null && token.length() > 0) {
            billingInterface.getProducts("Bearer " + token).enqueue(responseCallback);
        } else {
            callback.onError("token invalid");
        }
    }

    /**
     * Sends the request with the session's token without checking it first. The server's own
     * status field then decides which callback runs.
     */
    public void startSubscription(StartSubscriptionRequest startSubscriptionRequest, Session session, onStartSubscriptionResponseCallback callback) {
        Callback<StartSubscriptionResponse> responseCallback = new Callback<StartSubscriptionResponse>() {
            @Override
            public void onResponse(Call<StartSubscriptionResponse> call, Response<StartSubscriptionResponse> response) {
                if (response.isSuccessful()) {
                    StartSubscriptionResponse startSubscriptionResponse = response.body();
                    if (startSubscriptionResponse == null) {
                        callback.onFailure("Response was null");
                    } else {
                        // The status is compared case-insensitively. "FAIL" or "Fail" passes
                        // getData() to onFailure, and any other status, such as "ok", passes it to
                        // onSuccess.
                        if (startSubscriptionResponse.getStatus().toLowerCase().equals("fail")) {
                            callback.onFailure(startSubscriptionResponse.getData());
                        } else {
                            callback.onSuccess(startSubscriptionResponse.getData());
                        }
                    }
                } else {
                    callback.onFailure("Request failed");
                }
            }

            @Override
            public void onFailure(Call<StartSubscriptionResponse> call, Throwable t) {
                callback.onFailure(t.getLocalizedMessage());
            }
        };
        String token = session.getAccessToken();
        billingInterface.startSubscription("Bearer " + token, startSubscriptionRequest).enqueue(responseCallback);
    }

    /**
     * Reports the premium flag through onSuccess. Only a missing token or a transport failure
     * reaches onError.
     */
    public void getPremiumStatus(Session session, onGetPremiumStatusListener callback) {
        Callback<PremiumStatusResponse> premiumStatusResponseCallback = new Callback<PremiumStatusResponse>() {
            @Override
            public void onResponse(Call<PremiumStatusResponse> call, Response<PremiumStatusResponse> response) {
                // A non-2xx reply or an empty body becomes onSuccess(false), so the caller treats
                // it as "not premium" rather than as an error.
                if (response.isSuccessful()){
                    PremiumStatusResponse premiumStatusResponse = response.body();
                    if (premiumStatusResponse == null) {
                        callback.onSuccess(false);
                    } else {
                        callback.onSuccess(premiumStatusResponse.isPremiumStatus());
                    }
                } else {
                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<PremiumStatusResponse> call, Throwable t) {
                callback.onError(t.getLocalizedMessage());
            }
        };
        String token = session.getAccessToken();
        if (token != null && token.length() > 0) {
            billingInterface.getPremiumStatus("Bearer " + token).enqueue(premiumStatusResponseCallback);
        } else {
            callback.onError("token invalid");
        }
    }
}
