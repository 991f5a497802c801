/*
 * Binds native_ad_layout, a LinearLayout root holding one TemplateView from the Google native ads
 * templates library under the ID feed_ad. inflate creates the tree, optionally attaches it, and
 * calls bind. bind fails with a NullPointerException naming feed_ad when that view is absent;
 * otherwise it wraps the root and the template view.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;

import com.google.android.ads.nativetemplates.TemplateView;

public final class NativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's TemplateView. bind assigns findViewById's result to it, so a feed_ad
   * view of another class throws ClassCastException.
   */
  @NonNull
  public final TemplateView feedAd;

  private NativeAdLayoutBinding(@NonNull LinearLayout rootView, @NonNull TemplateView feedAd) {
    this.rootView = rootView;
    this.feedAd = feedAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent only contributes layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.feed_ad;
      TemplateView feedAd = rootView.findViewById(id);
      if (feedAd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after feed_ad has been found.
      return new NativeAdLayoutBinding((LinearLayout) rootView, feedAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
