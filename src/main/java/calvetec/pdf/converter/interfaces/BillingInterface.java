/*
 * Retrofit declarations for subscription billing: two GET queries for the product list and the
 * premium status, and one POST that starts a subscription. Each passes the caller's Authorization
 * header.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.PremiumStatusResponse;
import calvetec.pdf.converter.models.StartSubscriptionRequest;
import calvetec.pdf.converter.models.StartSubscriptionResponse;
import calvetec.pdf.converter.models.SubscriptionProductsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BillingInterface {
    @GET("api/v1/getProducts")
    Call<SubscriptionProductsResponse> getProducts(
            @Header("Authorization") String authHeader
    );

    @GET("api/v1/getPremiumStatus")
    Call<PremiumStatusResponse> getPremiumStatus(
            @Header("Authorization") String authHeader
    );

    /**
     * Here the header parameter comes before the body; Retrofit matches parameters by annotation,
     * so the order only affects callers.
     */
    @POST("api/v1/startSubscription")
    Call<StartSubscriptionResponse> startSubscription(
            @Header("Authorization") String authHeader,
            @Body StartSubscriptionRequest startSubscriptionRequest
    );
}
