/*
 * Binds the back button, toolbar container and WebView of the activity_p_d_f_web_view layout to
 * typed fields. Either inflate creates the tree and passes it to bind, or bind is applied to an
 * existing tree with a ConstraintLayout root. All three lookups must succeed before the object is
 * built, and otherwise bind throws.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;

public final class ActivityPDFWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final WebView webView;

  /**
   * Private, so the three view fields are only ever set by bind after their null checks.
   */
  private ActivityPDFWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout rlTool, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rlTool = rlTool;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPDFWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPDFWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root; the parent, when
    // given, only supplies layout params, and it must be non-null if attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_p_d_f_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPDFWebViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A break carries id out of the block; if webView alone is missing, id is R.id.webView when
    // the throw below runs.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      RelativeLayout rlTool = rootView.findViewById(id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed.
      return new ActivityPDFWebViewBinding((ConstraintLayout) rootView, btnBack, rlTool, webView);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
