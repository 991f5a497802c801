/*
 * Gson-mapped request body for the filter analysis upload: an image link, the filter name, and
 * three magic filter values, all strings. The JSON keys come from the field annotations, so
 * renaming a Java field or accessor leaves the wire format unchanged. Callers fill it through the
 * full constructor or the setters.
 */
package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

public class  AnalysisFiltersModel {

    @SerializedName("image_link")
    private String imageLink;

    /**
     * The Java name filterUser maps to the JSON key filter_used; the accessors follow the Java
     * name.
     */
    @SerializedName("filter_used")
    private String filterUser;

    @SerializedName("magic_filter_initial")
    private String magic_filter_initial;

    @SerializedName("magic_filter_modified")
    private String magic_filter_modified;

    @SerializedName("magic_filter_final")
    private String magic_filter_final;

    /**
     * Empty constructor for Gson or for callers that fill the fields through setters; every field
     * starts null.
     */
    public AnalysisFiltersModel() {

    }

    public AnalysisFiltersModel(String imageLink, String filterUser, String magic_filter_initial, String magic_filter_modified, String magic_filter_final) {
        this.imageLink = imageLink;
        this.filterUser = filterUser;
        this.magic_filter_initial = magic_filter_initial;
        this.magic_filter_modified = magic_filter_modified;
        this.magic_filter_final = magic_filter_final;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getFilterUser() {
        return filterUser;
    }

    public void setFilterUser(String filterUser) {
        this.filterUser = filterUser;
    }

    public String getMagic_filter_initial() {
        return magic_filter_initial;
    }

    public void setMagic_filter_initial(String magic_filter_initial) {
        this.magic_filter_initial = magic_filter_initial;
    }

    /**
     * Despite the is prefix, this getter returns the String value of magic_filter_modified; Gson
     * serializes fields, not getters, so the name has no effect on the JSON.
     */
    public String isMagic_filter_modified() {
        return magic_filter_modified;
    }

    public void setMagic_filter_modified(String magic_filter_modified) {
        this.magic_filter_modified = magic_filter_modified;
    }

    public String getMagic_filter_final() {
        return magic_filter_final;
    }

    public void setMagic_filter_final(String magic_filter_final) {
        this.magic_filter_final = magic_filter_final;
    }

    @Override
    public String toString() {
        // Builds a readable dump of all five fields for logging; a null field prints as null.
        return "AnalysisFiltersModel{" +
                "imageLink='" + imageLink + '\'' +
                ", filterUser='" + filterUser + '\'' +
                ", magic_filter_initial='" + magic_filter_initial + '\'' +
                ", magic_filter_modified=" + magic_filter_modified +
                ", magic_filter_final='" + magic_filter_final + '\'' +
                '}';
    }
}
