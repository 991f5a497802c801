// Stand-in for Play Billing 3.x com.android.billingclient.api.BillingClient: a store that connects,
// lists every SKU it is asked for and answers unpaid (the purchase flow ends USER_CANCELED, no
// purchases). Only a test's own call to setTestPurchase puts a purchase in; the app never calls it.
// Prices come from system properties: billing.price.<sku> (amount, e.g. 4.99; 0 when unset) and
// billing.currency (ISO 4217 code, USD when unset).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class BillingClient {
    private static volatile Purchase testPurchase;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * For tests only (the app never calls it): with a purchase set, the purchase flow ends OK with
     * this purchase and acknowledging it answers OK; null goes back to unpaid.
     */
    public static void setTestPurchase(@Nullable Purchase purchase) {
        testPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Billing client is not ready"), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        String currencyCode = System.getProperty("billing.currency", "USD");
        String symbol = Currency.getInstance(currencyCode).getSymbol(Locale.US);
        try {
            for (String sku : params.skusList) {
                BigDecimal amount = new BigDecimal(System.getProperty("billing.price." + sku, "0"));
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", params.skuType)
                        .put("title", sku)
                        .put("price", symbol + amount.setScale(2, RoundingMode.HALF_UP).toPlainString())
                        .put("price_amount_micros", amount.movePointRight(6).longValue())
                        .put("price_currency_code", currencyCode);
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = testPurchase;
        mainHandler.post(() -> {
            if (purchase != null) {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED,
                        "User canceled"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = testPurchase;
        BillingResult answer = purchase != null && purchase.getPurchaseToken().equals(params.purchaseToken)
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
