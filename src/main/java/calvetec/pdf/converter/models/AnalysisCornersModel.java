/*
 * Gson-mapped request body for the corners analysis upload. It holds an image link, whether the
 * corners were changed, and the predicted and adjusted corner sets, both kept as strings. Callers
 * build it with either constructor or through setters.
 */
package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

public class AnalysisCornersModel {

    @SerializedName("image_link")
    private String imageLink;

    /**
     * Gson reads the field directly, so the JSON key stays is_modified whatever the isModified and
     * setModified accessors are named.
     */
    @SerializedName("is_modified")
    private boolean isModified;

    @SerializedName("predicted_corners")
    private String predictedCorners;

    @SerializedName("adjusted_corners")
    private String adjustedCorners;

    /**
     * No-argument constructor for Gson or for setter-based building; the fields start as null and
     * false.
     */
    public AnalysisCornersModel() {

    }

    public AnalysisCornersModel(String imageLink, boolean isModified, String predictedCorners, String adjustedCorners) {
        this.imageLink = imageLink;
        this.isModified = isModified;
        this.predictedCorners = predictedCorners;
        this.adjustedCorners = adjustedCorners;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public boolean isModified() {
        return isModified;
    }

    public void setModified(boolean modified) {
        isModified = modified;
    }

    public String getPredictedCorners() {
        return predictedCorners;
    }

    public void setPredictedCorners(String predictedCorners) {
        this.predictedCorners = predictedCorners;
    }

    public String getAdjustedCorners() {
        return adjustedCorners;
    }

    public void setAdjustedCorners(String adjustedCorners) {
        this.adjustedCorners = adjustedCorners;
    }
}
