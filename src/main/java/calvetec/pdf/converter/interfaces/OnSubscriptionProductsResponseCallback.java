/*
 * Delivers the fetched list of subscription products on success, or an error message otherwise.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.SubscriptionProductModel;

import java.util.ArrayList;

public interface OnSubscriptionProductsResponseCallback {
    void onSuccess(ArrayList<SubscriptionProductModel> subscriptionProducts);

    void onError(String message);
}
