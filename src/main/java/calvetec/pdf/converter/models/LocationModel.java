package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the location lookup (the "json" endpoint): the caller's country code.
 */
public class LocationModel {

    @SerializedName("countryCode")
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
