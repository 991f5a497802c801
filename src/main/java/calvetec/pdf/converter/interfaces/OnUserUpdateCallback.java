/*
 * User update result callback: the parsed response on success, or a response code and a message on
 * error.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.UpdateUserResponse;

public interface OnUserUpdateCallback {
    void onSuccess(UpdateUserResponse updateUserResponse);

    void onError(int responseCode, String message);
}
