package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for api/v1/startSubscription: the store purchase the server is to verify.
 */
public class StartSubscriptionRequest {

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("productId")
    private String productId;

    @SerializedName("purchaseToken")
    private String purchaseToken;

    public StartSubscriptionRequest() {

    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
