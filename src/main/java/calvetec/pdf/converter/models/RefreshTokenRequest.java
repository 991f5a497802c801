package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for users/refresh.
 */
public class RefreshTokenRequest {

    @SerializedName("refreshToken")
    private String refreshToken;

    public RefreshTokenRequest() {

    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
