/*
 * Returns the new access token and refresh token, or an error message.
 */
package calvetec.pdf.converter.interfaces;

public interface OnTokenRefreshCallback {

    void onSuccess(String accessToken, String refreshToken);

    void onError(String message);
}
