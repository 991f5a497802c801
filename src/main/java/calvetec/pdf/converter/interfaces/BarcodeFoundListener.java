/*
 * Callback pair that reports a decoded barcode with its raw text, or reports that none was found.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.BarcodeResult;

public interface BarcodeFoundListener {
    void onBarcodeFound(BarcodeResult barcodeResult, String rawBarcode);

    void onBarcodeNotFound();
}
