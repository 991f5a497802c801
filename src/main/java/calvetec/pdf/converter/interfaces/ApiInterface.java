/*
 * Retrofit declarations for the account endpoints. Login and token refresh send only a body. The
 * user update and the two counter increments also need an Authorization header from the caller,
 * and each call returns a typed response parsed from the reply.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.models.LoginRequest;
import calvetec.pdf.converter.models.LoginResponse;
import calvetec.pdf.converter.models.RefreshTokenRequest;
import calvetec.pdf.converter.models.RefreshTokenResponse;
import calvetec.pdf.converter.models.UpdateUserRequest;
import calvetec.pdf.converter.models.UpdateUserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * Sends credentials with no Authorization header, so it can run before any token exists.
     */
    @POST("users/login")
    Call<LoginResponse> loginUser(
            @Body LoginRequest loginRequest
    );

    @POST("api/v1/updateUserDetails")
    Call<UpdateUserResponse> updateUser(
            @Body UpdateUserRequest updateUserRequest,
            @Header("Authorization") String authHeader
    );

    /**
     * Both increment calls reuse IncrementRequest and return the same UpdateUserResponse type as
     * updateUser.
     */
    @POST("api/v1/incScanned")
    Call<UpdateUserResponse> incrementScanned(
            @Body IncrementRequest request,
            @Header("Authorization") String authHeader
    );

    @POST("api/v1/incConverted")
    Call<UpdateUserResponse> incrementConverted(
            @Body IncrementRequest request,
            @Header("Authorization") String authHeader
    );

    /**
     * Exchanges a refresh token for new tokens; like login, it carries no Authorization header.
     */
    @POST("users/refresh")
    Call<RefreshTokenResponse> refreshToken(
            @Body RefreshTokenRequest refreshTokenRequest
    );
}
