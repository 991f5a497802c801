/*
 * Binds the subscription product row layout: a RelativeLayout root with ten required children.
 * These are six CustomTextView views, the ic_check image, and the rl_banner, rl_discounted and
 * rl_product containers. inflate produces a detached tree, optionally attaches it, and passes it
 * to bind. bind resolves the children in alphabetical ID order and stops at the first absent one
 * with a NullPointerException carrying its resource name. On success it returns an immutable
 * binding whose public fields let the caller update the row.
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

public final class ItemLayoutSubscriptionProductBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind's final cast requires the supplied view to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is resolved once in bind and never reassigned, so it always refers to a view
   * in the tree this binding was made from.
   */
  @NonNull
  public final CustomTextView bannerTitle;

  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final CustomTextView productMonthlyRate;

  @NonNull
  public final CustomTextView productTitle;

  @NonNull
  public final CustomTextView productWeeklyRate;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlDiscounted;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final CustomTextView tvProductWeekly;

  @NonNull
  public final CustomTextView tvStrikedPrice;

  private ItemLayoutSubscriptionProductBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView bannerTitle, @NonNull ImageView icCheck,
      @NonNull CustomTextView productMonthlyRate, @NonNull CustomTextView productTitle,
      @NonNull CustomTextView productWeeklyRate, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlDiscounted, @NonNull RelativeLayout rlProduct,
      @NonNull CustomTextView tvProductWeekly, @NonNull CustomTextView tvStrikedPrice) {
    this.rootView = rootView;
    this.bannerTitle = bannerTitle;
    this.icCheck = icCheck;
    this.productMonthlyRate = productMonthlyRate;
    this.productTitle = productTitle;
    this.productWeeklyRate = productWeeklyRate;
    this.rlBanner = rlBanner;
    this.rlDiscounted = rlDiscounted;
    this.rlProduct = rlProduct;
    this.tvProductWeekly = tvProductWeekly;
    this.tvStrikedPrice = tvStrikedPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutSubscriptionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_subscription_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutSubscriptionProductBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Ten lookups share this exit. For example, if only rl_discounted is missing, the first six
    // lookups succeed, id is set to R.id.rl_discounted, and the break sends that ID to the error
    // message.
    missingId: {
      id = R.id.banner_title;
      CustomTextView bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = rootView.findViewById(id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.product_monthly_rate;
      // CustomTextView lookups assign findViewById's generic result to the custom type. A view
      // with the same ID but of another class throws ClassCastException rather than reaching the
      // error path.
      CustomTextView productMonthlyRate = rootView.findViewById(id);
      if (productMonthlyRate == null) {
        break missingId;
      }

      id = R.id.product_title;
      CustomTextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.product_weekly_rate;
      CustomTextView productWeeklyRate = rootView.findViewById(id);
      if (productWeeklyRate == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = rootView.findViewById(id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_discounted;
      RelativeLayout rlDiscounted = rootView.findViewById(id);
      if (rlDiscounted == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = rootView.findViewById(id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_weekly;
      CustomTextView tvProductWeekly = rootView.findViewById(id);
      if (tvProductWeekly == null) {
        break missingId;
      }

      id = R.id.tv_striked_price;
      CustomTextView tvStrikedPrice = rootView.findViewById(id);
      if (tvStrikedPrice == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. Swapping two CustomTextView
      // arguments would still compile but wire the wrong views to the fields.
      return new ItemLayoutSubscriptionProductBinding((RelativeLayout) rootView, bannerTitle,
          icCheck, productMonthlyRate, productTitle, productWeeklyRate, rlBanner, rlDiscounted,
          rlProduct, tvProductWeekly, tvStrikedPrice);
    }
    // The message uses the resource name rather than the raw integer, so the failing ID, for
    // example tv_striked_price, is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
