/*
 * Holds direct references to the views of the subscription screen so callers skip repeated
 * lookups. Both inflate methods build R.layout.activity_subscription and pass its top view to
 * bind. bind looks up each required child by id. It then either returns an instance holding all of
 * them or throws an exception naming the first id it could not find. The constructor is private,
 * so every instance comes through bind, and every field holds a view found under that one root.
 * getRoot returns the root RelativeLayout that bind received.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import calvetec.pdf.converter.R;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final CircleImageView icProfilePicture;

  @NonNull
  public final RelativeLayout rlContinue;

  @NonNull
  public final RelativeLayout rlPlans;

  @NonNull
  public final RelativeLayout rlProductsProgress;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlSlider;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances are made only by bind, after it has checked every argument for null.
   */
  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icBack,
      @NonNull CircleImageView icProfilePicture, @NonNull RelativeLayout rlContinue,
      @NonNull RelativeLayout rlPlans, @NonNull RelativeLayout rlProductsProgress,
      @NonNull RelativeLayout rlProfile, @NonNull RelativeLayout rlSlider,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvProducts, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.icProfilePicture = icProfilePicture;
    this.rlContinue = rlContinue;
    this.rlPlans = rlPlans;
    this.rlProductsProgress = rlProductsProgress;
    this.rlProfile = rlProfile;
    this.rlSlider = rlSlider;
    this.rlTop = rlTop;
    this.rvProducts = rvProducts;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce
   * LayoutParams and the view is left detached.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent instead
    // of the new view when it attaches; adding the root by hand below keeps bind working on the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayout root: the cast in the return throws ClassCastException for any other
   * type, but only after all eleven lookups have succeeded.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming exactly the
    // view that failed; checks run in a fixed order and stop at the first gap, so only one missing
    // view is ever reported.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_profile_picture;
      CircleImageView icProfilePicture = rootView.findViewById(id);
      if (icProfilePicture == null) {
        break missingId;
      }

      id = R.id.rl_continue;
      RelativeLayout rlContinue = rootView.findViewById(id);
      if (rlContinue == null) {
        break missingId;
      }

      id = R.id.rl_plans;
      RelativeLayout rlPlans = rootView.findViewById(id);
      if (rlPlans == null) {
        break missingId;
      }

      id = R.id.rl_products_progress;
      RelativeLayout rlProductsProgress = rootView.findViewById(id);
      if (rlProductsProgress == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.rl_slider;
      RelativeLayout rlSlider = rootView.findViewById(id);
      if (rlSlider == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySubscriptionBinding((RelativeLayout) rootView, icBack, icProfilePicture,
          rlContinue, rlPlans, rlProductsProgress, rlProfile, rlSlider, rlTop, rvProducts, tabLayout,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing ic_back
    // gives a message ending in id/ic_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partial object guarantees no caller receives a binding
    // with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
