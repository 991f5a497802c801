/*
 * Extraction progress callbacks: a start with the expected image count, one call per saved image,
 * then a summary with all the paths.
 */
package calvetec.pdf.converter.interfaces;

import java.util.ArrayList;

public interface ExtractImagesListener {
    void onExtractionStarted(int totalImages);

    void onImageExtracted(String imagePath);

    void onExtractionCompleted(int extractedImages, ArrayList<String> imagePaths);
}
