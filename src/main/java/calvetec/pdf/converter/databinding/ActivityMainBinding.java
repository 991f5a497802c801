/*
 * Binds the activity_main layout, whose FrameLayout root contains social icons, a Lottie animation
 * view, login and skip texts, and an app-name block. bind looks up nine children by id in a fixed
 * order, stops at the first missing one and names it in the exception; the root itself fills a
 * tenth field without any lookup. Both inflate overloads hand the inflated root to bind.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icFacebook;

  @NonNull
  public final ImageView icGoogle;

  @NonNull
  public final LinearLayout llSocial;

  @NonNull
  public final LottieAnimationView lottieSplash;

  /**
   * Same object as rootView: bind assigns the root here rather than looking it up, which makes the
   * root public under a separate field name.
   */
  @NonNull
  public final FrameLayout mainFramelayout;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlTvAppName;

  @NonNull
  public final CustomTextView tvAppName;

  @NonNull
  public final CustomTextView tvLogin;

  @NonNull
  public final CustomTextView tvSkip;

  /**
   * Only bind calls this, after all nine lookups succeed; mainFramelayout receives the same view
   * as rootView.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView icFacebook,
      @NonNull ImageView icGoogle, @NonNull LinearLayout llSocial,
      @NonNull LottieAnimationView lottieSplash, @NonNull FrameLayout mainFramelayout,
      @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlTvAppName,
      @NonNull CustomTextView tvAppName, @NonNull CustomTextView tvLogin,
      @NonNull CustomTextView tvSkip) {
    this.rootView = rootView;
    this.icFacebook = icFacebook;
    this.icGoogle = icGoogle;
    this.llSocial = llSocial;
    this.lottieSplash = lottieSplash;
    this.mainFramelayout = mainFramelayout;
    this.rlLogin = rlLogin;
    this.rlTvAppName = rlTvAppName;
    this.tvAppName = tvAppName;
    this.tvLogin = tvLogin;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The root is attached afterwards when
    // requested, so bind always searches the inflated tree.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_facebook;
      ImageView icFacebook = rootView.findViewById(id);
      if (icFacebook == null) {
        break missingId;
      }

      id = R.id.ic_google;
      ImageView icGoogle = rootView.findViewById(id);
      if (icGoogle == null) {
        break missingId;
      }

      id = R.id.ll_social;
      LinearLayout llSocial = rootView.findViewById(id);
      if (llSocial == null) {
        break missingId;
      }

      id = R.id.lottie_splash;
      LottieAnimationView lottieSplash = rootView.findViewById(id);
      if (lottieSplash == null) {
        break missingId;
      }

      // The root is taken for this field directly rather than found by id. The cast runs between
      // the lookups, so a root that is not a FrameLayout throws ClassCastException here, before
      // rl_login and the later ids are checked.
      FrameLayout mainFramelayout = (FrameLayout) rootView;

      id = R.id.rl_login;
      RelativeLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_tv_appName;
      RelativeLayout rlTvAppName = rootView.findViewById(id);
      if (rlTvAppName == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      CustomTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_login;
      CustomTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      CustomTextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; by this point the earlier cast has
      // already succeeded.
      return new ActivityMainBinding((FrameLayout) rootView, icFacebook, icGoogle, llSocial,
          lottieSplash, mainFramelayout, rlLogin, rlTvAppName, tvAppName, tvLogin, tvSkip);
    }
    // For example, with tv_login absent, the seven lookups before it succeed and id still holds
    // R.id.tv_login, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
