/*
 * Signals whether a counter increment succeeded, with no data in either case.
 */
package calvetec.pdf.converter.interfaces;

public interface onIncrementCallback {
    void onSuccess();

    void onError();
}
