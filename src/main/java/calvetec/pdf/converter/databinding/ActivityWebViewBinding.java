/*
 * Gives typed access to the views of the web page screen, built from R.layout.activity_web_view.
 * inflate creates the layout and hands its top view to bind, which must find all nine child views
 * by id before it builds an instance. If a lookup fails, bind throws and names the first missing
 * id. Instances are immutable and can only be produced by bind. getRoot returns the root
 * ConstraintLayout that bind was given.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * Root passed to bind, narrowed to ConstraintLayout; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCopyLink;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomTextView tvUrl;

  @NonNull
  public final WebView webView;

  /**
   * Only reachable from bind, which passes it views it has already checked for null.
   */
  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCopyLink, @NonNull ImageView btnShare, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlTop,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CustomTextView tvUrl,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyLink = btnCopyLink;
    this.btnShare = btnShare;
    this.progressBar = progressBar;
    this.rlProgress = rlProgress;
    this.rlTop = rlTop;
    this.swipeRefresh = swipeRefresh;
    this.tvUrl = tvUrl;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no container, which leaves the new view detached and without
   * LayoutParams from a parent.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent; the
    // optional attach is done separately with addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return throws ClassCastException once
   * every lookup has passed.
   */
  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before each search so that, on a break, it holds the id of the view that was
    // not found; later views are not checked after the first miss.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy_link;
      ImageView btnCopyLink = rootView.findViewById(id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_url;
      CustomTextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every constructor argument is non-null here.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, btnBack, btnCopyLink, btnShare,
          progressBar, rlProgress, rlTop, swipeRefresh, tvUrl, webView);
    }
    // Converts the int id to its resource name for a readable message, for example a name ending
    // in id/webView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a hard error rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
