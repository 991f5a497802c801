package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of users/login: the token pair and the signed-in user.
 */
public class LoginResponse {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("user")
    private UserResponse user;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public UserResponse getUser() {
        return user;
    }
}
