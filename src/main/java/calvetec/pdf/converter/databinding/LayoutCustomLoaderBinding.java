/*
 * Binds the custom loader layout: a CardView root in whose tree findViewById must find a
 * pb_loading progress bar, a ConstraintLayout with ID root, and a tv_loading text view. inflate
 * creates the tree, optionally attaches it, and delegates to bind. bind checks pb_loading, root
 * and tv_loading in that order, throwing a NullPointerException for the first missing one.
 * Otherwise it returns an immutable binding over the card and the three views.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class LayoutCustomLoaderBinding implements ViewBinding {
  /**
   * The outer card returned by getRoot. It is distinct from the public root field, which is the
   * ConstraintLayout found by ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Found by the ID named root, not the inflated top view; use getRoot for the card.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomTextView tvLoading;

  private LayoutCustomLoaderBinding(@NonNull CardView rootView, @NonNull ProgressBar pbLoading,
      @NonNull ConstraintLayout root, @NonNull CustomTextView tvLoading) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.root = root;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with optional parent layout params. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_custom_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLoaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.root;
      // This local holds the ConstraintLayout found by ID, while the method parameter rootView is
      // the card that is searched.
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView is cast to CardView only here, after all three children have been found.
      return new LayoutCustomLoaderBinding((CardView) rootView, pbLoading, root, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
