package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of api/v1/getPremiumStatus.
 */
public class PremiumStatusResponse {

    @SerializedName("premiumStatus")
    private boolean premiumStatus;

    public boolean isPremiumStatus() {
        return premiumStatus;
    }
}
