package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of api/v1/startSubscription. status "fail" means the purchase was not accepted and
 * data holds the reason; otherwise data holds the redirect URL.
 */
public class StartSubscriptionResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
