/*
 * Delivers the parsed LocationModel, or an error code with a message.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.LocationModel;

public interface onLocationResponseListener {
    void onSuccess(LocationModel locationModel);

    void onError(int code, String message);
}
