/*
 * Wraps the account backend: login, user update, token refresh and two usage counters. getInstance
 * lazily builds one Retrofit client, with its base URL from the backend.api.url system property or
 * a default and a lenient Gson converter. Each method enqueues an asynchronous call whose Retrofit
 * callback translates the outcome into the caller's own callback interface. Login and update map
 * results to fixed codes, refresh passes the new token pair back, and the increment methods only
 * report success or failure. Methods taking an access token return without sending, and without
 * invoking the callback, when the token is null or empty.
 */
package calvetec.pdf.converter.controllers;

import android.util.Log;

import calvetec.pdf.converter.interfaces.ApiInterface;
import calvetec.pdf.converter.interfaces.OnTokenRefreshCallback;
import calvetec.pdf.converter.interfaces.OnUserLoginResponse;
import calvetec.pdf.converter.interfaces.OnUserUpdateCallback;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.models.LoginRequest;
import calvetec.pdf.converter.models.LoginResponse;
import calvetec.pdf.converter.models.RefreshTokenRequest;
import calvetec.pdf.converter.models.RefreshTokenResponse;
import calvetec.pdf.converter.models.UpdateUserRequest;
import calvetec.pdf.converter.models.UpdateUserResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiController {

    private static final String TAG = "ApiController";
    private static final String BASE_URL = "https://docscan.example/";
    private static ApiController controller;
    /**
     * Retrofit-generated implementation of ApiInterface, set once by the private constructor.
     */
    private ApiInterface apiInterface;

    private ApiController(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    /**
     * Built once, so later changes to backend.api.url do not affect the existing client.
     */
    public static ApiController getInstance() {
        if (controller == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("backend.api.url", BASE_URL)).client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
            controller = new ApiController(retrofit.create(ApiInterface.class));
        }
        return controller;
    }

    /**
     * Maps outcomes to fixed codes rather than the real HTTP status. A 2xx reply with a body goes
     * to onSuccess, a 2xx reply with no body gives 404, any non-2xx reply gives 401, and a network
     * or conversion failure gives 500. For example, a server 403 still reaches the caller as 401.
     */
    public void loginUser(LoginRequest loginRequest, OnUserLoginResponse callback) {
        Log.e("Login Request: ", loginRequest.toString());
        Callback<LoginResponse> retrofitCallback = new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    LoginResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        callback.onSuccess(jsonResponse);
                    } else {
                        callback.onError(404, "the response was null");
                    }
                } else {
                    callback.onError(401, "request unsuccessful");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                callback.onError(500, "Request failed");
            }
        };
        apiInterface.loginUser(loginRequest).enqueue(retrofitCallback);
    }

    /**
     * Uses the same code mapping as loginUser; the access token is handed to the interface call
     * exactly as given.
     */
    public void updateUser(UpdateUserRequest updateUserRequest, String accessToken, OnUserUpdateCallback callback) {
        Log.e("Update Request: ", updateUserRequest.toString());
        Callback<UpdateUserResponse> retrofitCallback = new Callback<UpdateUserResponse>() {
            @Override
            public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                if (response.isSuccessful()) {
                    UpdateUserResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        callback.onSuccess(jsonResponse);
                    } else {
                        callback.onError(404, "the response was null");
                    }
                } else {
                    callback.onError(401, "request unsuccessful");
                }
            }

            @Override
            public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                callback.onError(500, "Request failed");
            }
        };
        // The callback object is built before this check, but a null or empty token returns here,
        // so the caller's callback is never invoked in that case.
        if (accessToken == null || accessToken.length() <= 0) return;
        apiInterface.updateUser(updateUserRequest, accessToken).enqueue(retrofitCallback);
    }

    /**
     * Errors carry only a message here. Non-2xx replies and null bodies get fixed text, while a
     * transport failure passes the Throwable's message, which may be null. On success the callback
     * receives the access token and then the refresh token from the response body.
     */
    public void refreshToken(RefreshTokenRequest refreshTokenRequest, OnTokenRefreshCallback callback)
    {
        Callback<RefreshTokenResponse> retrofitCallback = new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                if (!response.isSuccessful()) {
                    callback.onError("the request was unsuccessful");
                    return;
                }
                RefreshTokenResponse jsonResponse = response.body();
                if (jsonResponse != null) {
                    callback.onSuccess(jsonResponse.getAccesssToken(), jsonResponse.getRefreshToken());
                } else {
                    callback.onError("the response was null");
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable error) {
                callback.onError(error.getMessage());
            }
        };
        apiInterface.refreshToken(refreshTokenRequest).enqueue(retrofitCallback);
    }

    /**
     * Success requires both a 2xx reply and a non-null body. The body's content is not inspected
     * or passed on, so the callback only learns whether the count update went through.
     */
    public void incrementConverted(IncrementRequest incrementRequest, String accessToken, onIncrementCallback callback)
    {
        Callback<UpdateUserResponse> retrofitCallback = new Callback<UpdateUserResponse>() {
            @Override
            public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                UpdateUserResponse jsonResponse = response.body();
                if (jsonResponse != null) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<UpdateUserResponse> call, Throwable error) {
                Log.e(TAG, "Increment Converted Error: ", error);
                callback.onError();
            }
        };
        // Same guard as updateUser: with no token the callback is left uncalled, so a caller
        // waiting on it gets no signal.
        if (accessToken == null || accessToken.length() <= 0) return;
        apiInterface.incrementConverted(incrementRequest, accessToken).enqueue(retrofitCallback);
    }

    /**
     * Same flow as incrementConverted, differing only in the interface method it invokes.
     */
    public void incrementScanned(IncrementRequest incrementRequest, String accessToken, onIncrementCallback callback)
    {
        Callback<UpdateUserResponse> retrofitCallback = new Callback<UpdateUserResponse>() {
            @Override
            public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                if (!response.isSuccessful()) {
                    callback.onError();
                    return;
                }
                UpdateUserResponse jsonResponse = response.body();
                if (jsonResponse != null) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<UpdateUserResponse> call, Throwable error) {
                Log.e(TAG, "Increment Converted Error: ", error);
                callback.onError();
            }
        };
        if (accessToken == null || accessToken.length() <= 0) return;
        apiInterface.incrementScanned(incrementRequest, accessToken).enqueue(retrofitCallback);
    }
}
