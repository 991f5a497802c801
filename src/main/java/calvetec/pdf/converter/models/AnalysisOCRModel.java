/*
 * Gson-mapped request body for the OCR analysis upload. It pairs an image link with the text
 * predicted for that image, both sent under snake_case keys.
 */
package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

public class AnalysisOCRModel {

    @SerializedName("image_link")
    private String imageLink;

    @SerializedName("predicted_text")
    private String predictedText;

    /**
     * No-argument constructor for Gson or for setter-based building; both fields start null.
     */
    public AnalysisOCRModel() {

    }

    public AnalysisOCRModel(String imageLink, String predictedText) {
        this.imageLink = imageLink;
        this.predictedText = predictedText;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getPredictedText() {
        return predictedText;
    }

    public void setPredictedText(String predictedText) {
        this.predictedText = predictedText;
    }

    @Override
    public String toString() {
        // Log-friendly dump of both fields; null values print as null.
        return "AnalysisOCRModel{" +
                "imageLink='" + imageLink + '\'' +
                ", predictedText='" + predictedText + '\'' +
                '}';
    }
}
