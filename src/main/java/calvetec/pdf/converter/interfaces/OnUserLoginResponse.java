/*
 * Login result callback: the parsed response, or a response code with a message.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.LoginResponse;

public interface OnUserLoginResponse {
    void onSuccess(LoginResponse loginResponse);

    void onError(int responseCode, String message);
}
