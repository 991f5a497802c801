package calvetec.pdf.converter.models;

import com.android.billingclient.api.SkuDetails;

/**
 * One plan row: the store's details of the SKU, the server's discount for it and the SKU's index
 * in Billing.skuDetailsList (what Billing.selectedSku takes).
 */
public class ProductModel {
    private final SkuDetails skuDetails;
    private final int discountPercent;
    private final int sku_index;

    public ProductModel(SkuDetails skuDetails, int discountPercent, int skuIndex) {
        this.skuDetails = skuDetails;
        this.discountPercent = discountPercent;
        this.sku_index = skuIndex;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public int getSku_index() {
        return sku_index;
    }

    @Override
    public String toString() {
        return "ProductModel{" +
                "skuDetails=" + skuDetails +
                ", discountPercent=" + discountPercent +
                ", sku_index=" + sku_index +
                '}';
    }
}
