/*
 * Manages Play subscription billing for an activity: it connects the BillingClient, loads the
 * product list, reports purchases and launches the purchase or plan-change flow. Construction
 * starts the client. Once setup reports OK, queryProducts asks the backend (BillingController) for
 * product ids, keeps those with a fixed application id, looks up their SkuDetails from Play and
 * hands an ordered monthly, half-yearly, yearly list to onProductFetchedListener. queryPurchases
 * reads current subscriptions into purchasedItems and acknowledges unacknowledged ones. The caller
 * sets selectedSku as an index into skuDetailsList before calling launchPurchaseFlow, whose result
 * arrives in onPurchasesUpdated and is forwarded to onProductSubscribedListener.
 */
package calvetec.pdf.converter.controllers;

import android.app.Activity;
import android.util.Log;

import calvetec.pdf.converter.interfaces.OnSubscriptionProductsResponseCallback;
import calvetec.pdf.converter.interfaces.onGetPremiumStatusListener;
import calvetec.pdf.converter.models.ProductModel;
import calvetec.pdf.converter.models.SubscriptionProductModel;
import calvetec.pdf.converter.utils.Session;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class Billing implements PurchasesUpdatedListener, BillingClientStateListener {

    private static final String TAG = "Billing";
    private final Activity mActivity;
    /**
     * Index into skuDetailsList chosen by the caller; -1 means nothing is selected and makes
     * launchPurchaseFlow return without launching.
     */
    public int selectedSku = -1;
    /**
     * Product ids from the backend that match the fixed application id. The list is cleared and
     * refilled on each queryProducts call and used as the SKU list for the Play query.
     */
    List<String> skuList = new ArrayList<>();
    /**
     * SkuDetails from the last successful Play query, in the order Play returned them; a failed or
     * empty query leaves the previous contents in place.
     */
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
    private onProductSubscribedListener onProductSubscribedListener;
    private onProductFetchedListener onProductFetchedListener;
    private Session session;
    private BillingClient billingClient;
    /**
     * Purchases from the last non-empty query, replaced as a whole, so an empty or null result
     * keeps the older list. launchPurchaseFlow treats its first entry as the current plan.
     */
    private ArrayList<Purchase> purchasedItems = new ArrayList<>();

    /**
     * Builds the client and starts connecting; with no fetched listener, product details are
     * stored but not reported.
     */
    public Billing(Activity activity) {
        mActivity = activity;
        session = new Session(activity);
        startBillingClient();
    }

    public Billing(Activity activity, onProductFetchedListener productsFetchedListener) {
        mActivity = activity;
        onProductFetchedListener = productsFetchedListener;
        session = new Session(activity);
        selectedSku = -1;
        startBillingClient();
    }

    /**
     * Returns true when moving from currentSku to newSku goes to a longer plan, ranking monthly,
     * then half-yearly, then yearly by substring. For example, current "monthly" and new "yearly":
     * newSku contains neither "month" nor "half", and currentSku contains "month", so the result
     * is true. Any switch to a SKU containing "month" returns false.
     */
    private boolean isCostly(String currentSku, String newSku) {
        if (newSku.contains("month")) return false;
        else if (newSku.contains("half")) return currentSku.contains("month");
        else return currentSku.contains("month") || currentSku.contains("half");
    }

    private void handleResponseCode(int responseCode) {
        Log.d(TAG, "Got response code: " + responseCode);
    }

    /**
     * Refreshes subscriber status from two independent sources. If a non-empty access token
     * exists, the backend's answer is stored in the session, with false on error. Play purchases
     * are queried if the client is ready; otherwise a connection is started, and its setup
     * callback runs the query.
     */
    public void checkPurchase() {
        if(session.getAccessToken() != null && session.getAccessToken().length() >0){
            //user is logged in
            BillingController.getInstance().getPremiumStatus(session, new onGetPremiumStatusListener() {
                @Override
                public void onSuccess(boolean isSubscriber) {
                    session.setIsSubscriber(isSubscriber);
                }

                @Override
                public void onError(String error) {
                    session.setIsSubscriber(false);
                }
            });
        }
        if (billingClient.isReady()){
            queryPurchases();
        }
        else{
            startBillingClient();
        }
    }

    /**
     * Does nothing when the client was never built or is not connected.
     */
    public void end(){
        if (billingClient != null && billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    /**
     * Creates the client only the first time. If it is not yet connected, startConnection leads to
     * onBillingSetupFinished, which runs the product and purchase queries; if it is already
     * connected, both queries run immediately.
     */
    private void startBillingClient() {
        if (billingClient == null) {
            Log.e(TAG, "starting billing");
            billingClient = BillingClient
                    .newBuilder(mActivity)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        } else {
            queryProducts();
            queryPurchases();
        }
    }

    /**
     * A non-empty list replaces purchasedItems and sends each purchase through handlePurchase;
     * empty and null lists are only logged and leave purchasedItems unchanged.
     */
    private void checkPurchaseState(List<Purchase> purchasesList)
    {
        if (purchasesList != null && !purchasesList.isEmpty()) {
            purchasedItems = new ArrayList<>();
            for (Purchase item : purchasesList) {
                purchasedItems.add(item);
                Log.e(TAG, "Got purchase : " + item.getOriginalJson());
                handlePurchase(item);
            }
        } else if (purchasesList != null && purchasesList.size() == 0) {
            Log.e(TAG, "Subscriptions list is empty, ENABLING ADS??...");
        } else {
            Log.e(TAG, "Received null purchases list for some reason :/ But this doesn't mean anything.");
        }
    }

    /**
     * Pending and other non-purchased states are ignored. A completed purchase is reported to the
     * subscribed listener if one is set, and is then acknowledged if it has not been acknowledged
     * yet.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            purchase.isAutoRenewing();
            if (onProductSubscribedListener != null)
                onProductSubscribedListener.onProductPurchased(purchase);
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // Acknowledgement uses a newly built client that replaces the field and connects
                // by itself. The acknowledge call is made only after that connection reports OK,
                // and its result is only logged.
                billingClient = BillingClient
                        .newBuilder(mActivity)
                        .enablePendingPurchases()
                        .setListener(this)
                        .build();
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {

                    }

                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> Log.d(TAG, "Acknowledge Purchase Response: " + billingResult1.getResponseCode() + " " + billingResult1.getDebugMessage()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads subscription purchases synchronously with queryPurchases("subs") and passes them to
     * checkPurchaseState. It returns the same list that was processed, or null if the result
     * object was null.
     */
    private List<Purchase> queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryPurchase: Billing client is not ready, starting connection");
            startBillingClient();
        }
        Log.e(TAG, "queryPurchase: SUBS");
        Purchase.PurchasesResult queryPurchase = billingClient.queryPurchases("subs");
        if (queryPurchase == null) {
            Log.e(TAG, "queryPurchase: null purchase result");
            checkPurchaseState(null);
            return null;
        }
        checkPurchaseState(queryPurchase.getPurchasesList());
        return queryPurchase.getPurchasesList();
    }

    /**
     * Two chained asynchronous steps: the backend product list arrives first, then Play is asked
     * for details of the matching ids. Nothing reaches the fetched listener unless both steps
     * succeed and Play returns at least one SkuDetails.
     */
    private void queryProducts() {
        Log.e(TAG, "querying Products");
        skuList.clear();
        BillingController.getInstance().getProducts(session, new OnSubscriptionProductsResponseCallback() {
            @Override
            public void onSuccess(ArrayList<SubscriptionProductModel> products) {
                Log.d(TAG, "Query Successful");
                for (SubscriptionProductModel productModel : products) {
                    if (productModel.getApplicationId().equals("com.fennera.scanner.camscanner.documentscanner")) {
                        Log.e(TAG, productModel.getProductId());
                        skuList.add(productModel.getProductId());
                    }
                }
                Log.e(TAG, skuList.toString());
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }
                    if (skuDetailsList == null || skuDetailsList.size() <= 0) return;
                    Billing.this.skuDetailsList.clear();
                    Billing.this.skuDetailsList.addAll(skuDetailsList);
                    Log.e(TAG, Billing.this.skuDetailsList.toString());
                    // order the products as monthly, half-yearly, yearly
                    int monthly = 0, half = 0, yearly = 0;
                    // idx is each SKU's position in skuDetailsList, and the last matching SKU sets
                    // each slot. "half" is tested before "yearly", so an id such as half_yearly
                    // counts as half. For example, Play order [yearly, monthly, half] gives
                    // monthly=1, half=2, yearly=0.
                    int idx = 0;
                    ArrayList<ProductModel> models = new ArrayList<>();
                    for(SkuDetails skuDetail : Billing.this.skuDetailsList){
                        if(skuDetail.getSku().contains("half")){
                            half = idx;
                        }
                        else if(skuDetail.getSku().contains("monthly")){
                            monthly = idx;
                        }
                        else if(skuDetail.getSku().contains("yearly")){
                            yearly = idx;
                        }

                        // Each SkuDetails is paired with the backend products that have the same
                        // id and the fixed application id. The pair carries the discount truncated
                        // to an int and idx, the SKU's position in skuDetailsList.
                        for(SubscriptionProductModel productModel : products){
                            if (productModel.getProductId().equals(skuDetail.getSku()) && productModel.getApplicationId().equals("com.fennera.scanner.camscanner.documentscanner")){
                                models.add(new ProductModel(skuDetail, productModel.getDiscountInPercent().intValue(), idx));
                            }
                        }
                        idx++;
                    }
                    // finalModels holds three entries in monthly, half-yearly, yearly order,
                    // picked from models by the indices found above.
                    ArrayList<ProductModel> finalModels = new ArrayList<>();
                    finalModels.add(models.get(monthly));
                    finalModels.add(models.get(half));
                    finalModels.add(models.get(yearly));
                    if(onProductFetchedListener != null){
                        onProductFetchedListener.onProductsFetched(finalModels);
                    }
                });
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, "Query " + error);
            }
        });
    }

    /**
     * Product and purchase queries wait for a successful setup. Any other response code leaves
     * both unqueried until checkPurchase or startBillingClient runs again.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.e(TAG, "onBillingSetupFinished called");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryProducts();
            queryPurchases();
        }
    }

    /**
     * Nothing reconnects here; checkPurchase and queryPurchases start a new connection when they
     * find the client not ready.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }

    /**
     * Receives the results of launchBillingFlow. OK with a purchase list sends each purchase
     * through handlePurchase; a cancel and every other code go to onPurchaseFailed with the
     * response code. An OK result with a null list falls through to the final else and is reported
     * as a failure.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.e(TAG, "onPurchasesUpdated called");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                Log.e(TAG, "Purchase updated: " + purchase.getDeveloperPayload() + "\n" + purchase.getOriginalJson());
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e(TAG, "User cancelled purchase flow");
            onProductSubscribedListener.onPurchaseFailed(billingResult.getResponseCode(), "User has cancelled the billing flow");
        } else {
            onProductSubscribedListener.onPurchaseFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }

        Log.e(TAG, billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    /**
     * The listener is stored before the selectedSku check, so later purchase updates reach it even
     * when nothing is launched here.
     */
    public void launchPurchaseFlow(onProductSubscribedListener listener) {
        onProductSubscribedListener = listener;
        if (selectedSku == -1) {
            return;
        }
        Log.d(TAG, "Launching");
        BillingFlowParams billingFlowParams;
        Log.e(TAG, skuDetailsList.get(selectedSku).toString());
        // The flow replaces the first recorded purchase only when the session also marks the user
        // as a subscriber; otherwise a new subscription is bought.
        if (!purchasedItems.isEmpty() && session.getIsSubscriber()) {
            // Moving to a longer plan charges the prorated price immediately; any other switch
            // takes effect now, with the remaining time credited (IMMEDIATE_WITH_TIME_PRORATION).
            if (isCostly(purchasedItems.get(0).getSku(), skuDetailsList.get(selectedSku).getSku())) {
                billingFlowParams = BillingFlowParams
                        .newBuilder()
                        .setOldSku(purchasedItems.get(0).getSku(), purchasedItems.get(0).getPurchaseToken())
                        .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                        .setSkuDetails(skuDetailsList.get(selectedSku))
                        .build();
            } else {
                billingFlowParams = BillingFlowParams
                        .newBuilder()
                        .setOldSku(purchasedItems.get(0).getSku(), purchasedItems.get(0).getPurchaseToken())
                        .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                        .setSkuDetails(skuDetailsList.get(selectedSku))
                        .build();
            }
        }  else {
            billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetailsList.get(selectedSku)).build();
        }
        // The launch result is only logged; the purchase outcome arrives later through
        // onPurchasesUpdated.
        BillingResult response = billingClient.launchBillingFlow(mActivity, billingFlowParams);
        handleResponseCode(response.getResponseCode());
    }

    /**
     * Receives purchase outcomes from handlePurchase and onPurchasesUpdated.
     */
    public interface onProductSubscribedListener {
        void onProductPurchased(Purchase purchase);

        void onPurchaseFailed(int responseCode, String error);
    }

    /**
     * onProductsFetched receives the ordered three-item product list built in queryProducts.
     */
    public interface onProductFetchedListener{
        void onProductsFetched(ArrayList<ProductModel> products);
        void onFetchFailed();
    }
}
