package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * One product the server offers: the app it belongs to, its store SKU and its discount.
 */
public class SubscriptionProductModel {

    @SerializedName("applicationId")
    private String applicationId;

    @SerializedName("productId")
    private String productId;

    @SerializedName("discountInPercent")
    private Double discountInPercent;

    public String getApplicationId() {
        return applicationId;
    }

    public String getProductId() {
        return productId;
    }

    public Double getDiscountInPercent() {
        return discountInPercent;
    }
}
