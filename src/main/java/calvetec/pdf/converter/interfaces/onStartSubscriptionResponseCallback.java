/*
 * Returns the redirect URL for starting a subscription, or an error message.
 */
package calvetec.pdf.converter.interfaces;

public interface onStartSubscriptionResponseCallback {
    void onSuccess(String redirectUrl);
    void onFailure(String errorMessage);
}
