package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of users/refresh: the new token pair. The getter's name keeps the callers' spelling.
 */
public class RefreshTokenResponse {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refreshToken")
    private String refreshToken;

    public String getAccesssToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
