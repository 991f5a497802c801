/*
 * Binds the subscription feature row layout, a RelativeLayout root with a card_icon image and
 * card_title and card_subtitle text views. inflate builds the detached tree, adds it to the parent
 * when asked, and calls bind. bind finds each child by ID and reports the first missing one
 * through a NullPointerException built from its resource name. Otherwise it returns an immutable
 * holder for the three views.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class LayoutSubscriptionFeatureBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a RelativeLayout, since bind casts to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final CustomTextView cardSubtitle;

  @NonNull
  public final CustomTextView cardTitle;

  private LayoutSubscriptionFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardIcon, @NonNull CustomTextView cardSubtitle,
      @NonNull CustomTextView cardTitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView below does so and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_subscription_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionFeatureBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookup order is card_icon, card_subtitle, card_title. If the icon and the title are both
    // missing, only card_icon is named.
    missingId: {
      id = R.id.card_icon;
      ImageView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      CustomTextView cardSubtitle = rootView.findViewById(id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      CustomTextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      // The constructor argument order (icon, then subtitle, then title) matches the private
      // constructor and the field declarations.
      return new LayoutSubscriptionFeatureBinding((RelativeLayout) rootView, cardIcon, cardSubtitle,
          cardTitle);
    }
    // Only reached through a break, with id holding the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
