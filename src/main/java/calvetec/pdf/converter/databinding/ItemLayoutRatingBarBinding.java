/*
 * Binds the rating-bar card layout, exposing its rate_later and rate_now containers, the
 * rating_bar widget, two CustomTextView labels and the rl_buttons row. inflate builds the detached
 * view tree and, if asked, attaches it to the parent before delegating to bind. bind walks the six
 * required IDs in a fixed order and aborts on the first one findViewById cannot find, throwing a
 * NullPointerException that names it. Otherwise it wraps the CardView root and all children in an
 * immutable binding whose public final fields callers use to read and drive the views.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutRatingBarBinding implements ViewBinding {
  /**
   * Card returned by getRoot. bind casts the root to CardView only after every child has been
   * found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout rateLater;

  @NonNull
  public final RelativeLayout rateNow;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final CustomTextView ratingSubtitle;

  @NonNull
  public final CustomTextView ratingTitle;

  @NonNull
  public final LinearLayout rlButtons;

  private ItemLayoutRatingBarBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout rateLater, @NonNull RelativeLayout rateNow,
      @NonNull RatingBar ratingBar, @NonNull CustomTextView ratingSubtitle,
      @NonNull CustomTextView ratingTitle, @NonNull LinearLayout rlButtons) {
    this.rootView = rootView;
    this.rateLater = rateLater;
    this.rateNow = rateNow;
    this.ratingBar = ratingBar;
    this.ratingSubtitle = ratingSubtitle;
    this.ratingTitle = ratingTitle;
    this.rlButtons = rlButtons;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then attaching manually lets the same path serve both
    // detached and attached use. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRatingBarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Checks run in this order: rate_later, rate_now, rating_bar, rating_subtitle, rating_title,
    // rl_buttons. For example, if both rating_bar and rl_buttons are absent, only rating_bar is
    // reported.
    missingId: {
      id = R.id.rate_later;
      RelativeLayout rateLater = rootView.findViewById(id);
      if (rateLater == null) {
        break missingId;
      }

      id = R.id.rate_now;
      RelativeLayout rateNow = rootView.findViewById(id);
      if (rateNow == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_subtitle;
      // findViewById is generic, so its result is cast to CustomTextView by the assignment. A view
      // with this ID but of another class raises ClassCastException instead of the missing-view
      // error.
      CustomTextView ratingSubtitle = rootView.findViewById(id);
      if (ratingSubtitle == null) {
        break missingId;
      }

      id = R.id.rating_title;
      CustomTextView ratingTitle = rootView.findViewById(id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.rl_buttons;
      LinearLayout rlButtons = rootView.findViewById(id);
      if (rlButtons == null) {
        break missingId;
      }

      return new ItemLayoutRatingBarBinding((CardView) rootView, rateLater, rateNow, ratingBar,
          ratingSubtitle, ratingTitle, rlButtons);
    }
    // getResourceName yields the full resource name used in the message instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
