/*
 * Reports the decoded QR code text, or that no code was found.
 */
package calvetec.pdf.converter.interfaces;

public interface QRCodeFoundListener {
    void onQRCodeFound(String qrCode);

    void onQRCodeNotFound();
}
