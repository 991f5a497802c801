/*
 * Shows subscription benefits and purchasable products, and sends a chosen product through
 * purchase and server verification. initConfig themes the screen, starts Billing to fetch
 * products, loads the profile picture and sets up a three-page benefits pager with a tab strip. A
 * product row click stores its position as billing.selectedSku, and Continue then launches the
 * purchase flow, guarded by isbillingActive so only one flow runs at a time. Billing reports back
 * through onProductPurchased or onPurchaseFailed. A purchase goes to
 * BillingController.startSubscription, premium status is re-read, and on success the app restarts
 * from SplashActivity.
 */
package calvetec.pdf.converter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.SubscriptionPagerAdapter;
import calvetec.pdf.converter.adapters.SubscriptionProductsAdapter;
import calvetec.pdf.converter.controllers.Billing;
import calvetec.pdf.converter.controllers.BillingController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivitySubscriptionBinding;
import calvetec.pdf.converter.interfaces.onGetPremiumStatusListener;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.interfaces.onStartSubscriptionResponseCallback;
import calvetec.pdf.converter.models.ProductModel;
import calvetec.pdf.converter.models.StartSubscriptionRequest;
import calvetec.pdf.converter.models.SubscriptionPlansModel;
import calvetec.pdf.converter.models.SubscriptionProductModel;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.perf.internal.ResourceType;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener, onItemClickListener, Billing.onProductSubscribedListener {
    private static final String TAG = "SubscriptionActivity";
    /**
     * Drawable id for the profile placeholder and error image; set by changeTheme, which must run
     * before the Glide call in initConfig.
     */
    @ResourceType
    private int profile;
    private ActivitySubscriptionBinding subscriptionBinding;
    private Session session;
    private SubscriptionPagerAdapter adapter;
    private List<SubscriptionPlansModel> plansList;
    private ViewPager2 viewPager;
    private Billing billing;
    private ArrayList<SubscriptionProductModel> products;
    private SubscriptionProductsAdapter productsAdapter;
    /**
     * True from launching the purchase flow until a success or failure callback; Continue taps are
     * ignored in between.
     */
    private boolean isbillingActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        subscriptionBinding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(subscriptionBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        // changeTheme comes first because it sets profile, which the Glide request below uses.
        changeTheme();
        // Billing is created before session is assigned; the fetch callback touches only views and
        // the adapter, not session.
        fetchProducts();
        session = new Session(this);
        String photoUrl = session.getPhotoUrl();
        // Without a stored photo URL nothing is loaded and the layout's own image stays.
        if (photoUrl != null) {
            Glide.with(SubscriptionActivity.this).load(session.getPhotoUrl()).error(profile).placeholder(profile).into(subscriptionBinding.icProfilePicture);
        }
        viewPager = subscriptionBinding.viewPager;
        plansList = new ArrayList<>();
        plansList.add(new SubscriptionPlansModel(R.drawable.ic_remove_ads, getString(R.string.remove_ads), getString(R.string.remove_ads_subtitle)));
        plansList.add(new SubscriptionPlansModel(R.drawable.ic_remove_watermark, getString(R.string.remove_watermark), getString(R.string.remove_watermark_subtitle)));
        plansList.add(new SubscriptionPlansModel(R.drawable.ic_white_mode, getString(R.string.dark_mode), getString(R.string.dark_mode_subtitle)));
        adapter = new SubscriptionPagerAdapter(SubscriptionActivity.this, plansList);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // There are three plans, so positions run 0 to 2; any position past 2 scrolls
                // smoothly back to 0.
                if (position > 2) {
                    viewPager.setCurrentItem(0, true);
                }
            }
        });
        // Tabs get no text or icon; the mediator, with auto-refresh on, keeps one tab per page in
        // sync with the pager.
        new TabLayoutMediator(subscriptionBinding.tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        }).attach();
        subscriptionBinding.icBack.setOnClickListener(SubscriptionActivity.this);
        subscriptionBinding.rlContinue.setOnClickListener(SubscriptionActivity.this);
    }

    private void fetchProducts() {
        subscriptionBinding.rlProductsProgress.setVisibility(View.VISIBLE);
        // The progress view is shown until products arrive; onFetchFailed leaves the screen as it
        // is.
        billing = new Billing(SubscriptionActivity.this, new Billing.onProductFetchedListener() {
            @Override
            public void onProductsFetched(ArrayList<ProductModel> products) {
                subscriptionBinding.rlProductsProgress.setVisibility(View.GONE);
                Log.e(TAG, products.toString());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SubscriptionActivity.this);
                subscriptionBinding.rvProducts.setLayoutManager(linearLayoutManager);
                // Row clicks are forwarded to this activity's onClick(int), which records the
                // selection in Billing.
                productsAdapter = new SubscriptionProductsAdapter(SubscriptionActivity.this, products, new onItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        SubscriptionActivity.this.onClick(position);
                    }
                });
                subscriptionBinding.rvProducts.setAdapter(productsAdapter);
            }

            @Override
            public void onFetchFailed() {

            }
        });
    }

    private void changeTheme() {
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            subscriptionBinding.rlContinue.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_green_dark));
            profile = R.drawable.ic_profile_large_light;
        } else {
            profile = R.drawable.ic_profile_large;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            finish();
        } else if (id == R.id.rl_continue) {
            // The flag blocks a second purchase flow while one is open; a selectedSku of -1 means
            // no product row was chosen.
            if (!isbillingActive) {
                if (billing != null) {
                    if (billing.selectedSku == -1) {
                        isbillingActive = false;
                        Toast.makeText(this, "No Plan selected", Toast.LENGTH_SHORT).show();
                    } else {
                        isbillingActive = true;
                        billing.launchPurchaseFlow(SubscriptionActivity.this);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Billing connection and drops the reference, so onClick(int) and Continue do
        // nothing afterwards.
        if (billing != null) {
            billing.end();
            billing = null;
        }
    }

    @Override
    public void onClick(int position) {
        // The adapter position is used directly as Billing's selected product index.
        if (billing != null) {
            billing.selectedSku = position;
        }
    }

    /**
     * Called by Billing after a completed purchase; the SKU and purchase token are sent for server
     * verification before the session is marked premium.
     */
    @Override
    public void onProductPurchased(Purchase purchase) {
        StartSubscriptionRequest request = new StartSubscriptionRequest();
        request.setPackageName("com.fennera.scanner.camscanner.documentscanner");
        request.setProductId(purchase.getSku());
        request.setPurchaseToken(purchase.getPurchaseToken());
        CustomLoading customLoading = new CustomLoading(SubscriptionActivity.this);
        customLoading.setMessage("Verifying your purchase. \n Please do not press back \n or exit the app");
        customLoading.startLoading();
        // The loading dialog stays up across both network calls and is dismissed on every outcome.
        BillingController.getInstance().startSubscription(request, session, new onStartSubscriptionResponseCallback() {
            @Override
            public void onSuccess(String message) {
                BillingController.getInstance().getPremiumStatus(session, new onGetPremiumStatusListener() {
                    // Any success of the status call marks the session subscribed, since
                    // startSubscription has already succeeded at this point.
                    @Override
                    public void onSuccess(boolean isSubscriber) {
                        isbillingActive = false;
                        session.setIsSubscriber(true);
                        customLoading.dismissDialog();
                        Toast.makeText(SubscriptionActivity.this, "Successfully subscribed to plan", Toast.LENGTH_SHORT).show();
                        // finishAffinity closes every activity in this task, so the app starts
                        // over from SplashActivity, which rereads premium status before deciding
                        // whether to load an ad.
                        Intent intent = new Intent(SubscriptionActivity.this, SplashActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Only the flag and dialog are reset and no message is shown; the user may
                        // press Continue again.
                        isbillingActive = false;
                        customLoading.dismissDialog();
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                // Resetting the flag lets the user retry from the Continue button.
                isbillingActive = false;
                customLoading.dismissDialog();
                Log.e(TAG, "startSubscription failed: " + errorMessage);
                Toast.makeText(SubscriptionActivity.this, "Purchase Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by Billing when the purchase does not complete; resets the guard so Continue works
     * again.
     */
    @Override
    public void onPurchaseFailed(int response, String errorMessage) {
        isbillingActive = false;
        Toast.makeText(SubscriptionActivity.this, "Purchase Failed", Toast.LENGTH_SHORT).show();
    }
}
