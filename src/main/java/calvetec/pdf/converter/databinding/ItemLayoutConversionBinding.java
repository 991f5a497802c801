/*
 * Holds typed references to the views of the item_layout_conversion layout, whose root is a
 * CardView. Both inflate overloads build the view tree and pass it to bind. bind checks that each
 * required child exists before it calls the private constructor, so a binding it returns has no
 * null field. cvRoot is the root view itself, so cvRoot and getRoot() return the same object.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutConversionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView icDeletePage;

  @NonNull
  public final ImageView imgPage;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final CustomTextView tvPageNum;

  private ItemLayoutConversionBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull ImageView icDeletePage, @NonNull ImageView imgPage, @NonNull RelativeLayout rlProgress,
      @NonNull CustomTextView tvPageNum) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.icDeletePage = icDeletePage;
    this.imgPage = imgPage;
    this.rlProgress = rlProgress;
    this.tvPageNum = tvPageNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params; use the three-argument form when the row's size must follow its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so here the parent only supplies layout params and the root is
    // added by hand below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_layout_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutConversionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    CardView cvRoot = (CardView) rootView;

    int id;
    // id keeps the last ID tried, so a break leaves it naming the missing view. For example, if
    // img_page is absent, id equals R.id.img_page and the message ends in ":id/img_page".
    missingId: {
      id = R.id.ic_delete_page;
      ImageView icDeletePage = rootView.findViewById(id);
      if (icDeletePage == null) {
        break missingId;
      }

      id = R.id.img_page;
      ImageView imgPage = rootView.findViewById(id);
      if (imgPage == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      CustomTextView tvPageNum = rootView.findViewById(id);
      if (tvPageNum == null) {
        break missingId;
      }

      return new ItemLayoutConversionBinding((CardView) rootView, cvRoot, icDeletePage, imgPage,
          rlProgress, tvPageNum);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
