package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson reply of api/v1/getProducts.
 */
public class SubscriptionProductsResponse {

    @SerializedName("data")
    private ArrayList<SubscriptionProductModel> data;

    public ArrayList<SubscriptionProductModel> getData() {
        return data;
    }
}
