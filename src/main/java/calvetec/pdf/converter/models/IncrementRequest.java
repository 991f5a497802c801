package calvetec.pdf.converter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for api/v1/incScanned and api/v1/incConverted: how much to add to the counter.
 */
public class IncrementRequest {

    @SerializedName("count")
    private int count;

    public IncrementRequest() {

    }

    public void setCount(int count) {
        this.count = count;
    }
}
