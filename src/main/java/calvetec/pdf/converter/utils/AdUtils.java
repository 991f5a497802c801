/*
 * AdUtils is a lazily created single instance that loads one native ad into a given TemplateView
 * per call. The view stays hidden until the ad arrives, is shown on success, and is hidden again
 * on failure.
 */
package calvetec.pdf.converter.utils;

import android.content.Context;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AdUtils {
    private static AdUtils adUtils;

    private AdUtils() {
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static AdUtils getInstance() {
        if (adUtils == null) {
            adUtils = new AdUtils();
        }
        return adUtils;
    }

    /**
     * Hides the template first, so nothing empty shows while the request is pending. The loaded ad
     * is handed straight to the template, and the listener then makes it visible. Each call builds
     * a fresh AdLoader and sends one default AdRequest.
     */
    public void fetchNativeAd(Context context, String adUnit, final TemplateView template) {
        template.setVisibility(View.GONE);
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnit);
        builder.forUnifiedNativeAd(template::setNativeAd)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        template.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        template.setVisibility(View.GONE);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
