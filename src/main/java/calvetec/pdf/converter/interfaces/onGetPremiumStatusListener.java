/*
 * Delivers the premium status as a boolean, or an error message.
 */
package calvetec.pdf.converter.interfaces;

public interface onGetPremiumStatusListener {
    void onSuccess(boolean response);

    void onError(String message);
}
