/*
 * Gives typed access to the views of fragment_files_history, including a native-ad TemplateView
 * and two RecyclerViews, through final fields set once. Control runs inflate, then bind, then the
 * private constructor: inflate creates the tree from the layout resource and may add it to a
 * parent, bind resolves each required child by id, and the constructor only stores what bind
 * found. An absent child aborts binding with a NullPointerException naming that id, so each field
 * of a returned object refers to a real view. getRoot hands back the top-level RelativeLayout that
 * was bound.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * A view binding class for the layout fragment_files_history.xml.
 */
public final class FragmentFilesHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etvSearch;

  @NonNull
  public final TemplateView feedAd;

  @NonNull
  public final ImageView icNewFolder;

  @NonNull
  public final ImageView icNoFiles;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView icSort;

  @NonNull
  public final LinearLayout llTopIcons;

  @NonNull
  public final RelativeLayout rateLater;

  @NonNull
  public final RelativeLayout rateNow;

  @NonNull
  public final CardView rateUsContainer;

  @NonNull
  public final RatingBar ratingBarNew;

  @NonNull
  public final CustomTextView ratingSubtitle;

  @NonNull
  public final CustomTextView ratingTitle;

  @NonNull
  public final LinearLayout rlButtons;

  @NonNull
  public final RelativeLayout rlFileOptions;

  @NonNull
  public final RelativeLayout rlNoFiles;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final CustomTextView tvNoFiles;

  @NonNull
  public final CustomTextView tvNoFiles2;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only bind calls this, after each view has been found, so no field can hold null; no checks are
   * repeated here.
   */
  private FragmentFilesHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etvSearch, @NonNull TemplateView feedAd, @NonNull ImageView icNewFolder,
      @NonNull ImageView icNoFiles, @NonNull ImageView icSearch, @NonNull ImageView icSort,
      @NonNull LinearLayout llTopIcons, @NonNull RelativeLayout rateLater,
      @NonNull RelativeLayout rateNow, @NonNull CardView rateUsContainer,
      @NonNull RatingBar ratingBarNew, @NonNull CustomTextView ratingSubtitle,
      @NonNull CustomTextView ratingTitle, @NonNull LinearLayout rlButtons,
      @NonNull RelativeLayout rlFileOptions, @NonNull RelativeLayout rlNoFiles,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvFiles,
      @NonNull RecyclerView rvOptions, @NonNull CustomTextView tvNoFiles,
      @NonNull CustomTextView tvNoFiles2, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.etvSearch = etvSearch;
    this.feedAd = feedAd;
    this.icNewFolder = icNewFolder;
    this.icNoFiles = icNoFiles;
    this.icSearch = icSearch;
    this.icSort = icSort;
    this.llTopIcons = llTopIcons;
    this.rateLater = rateLater;
    this.rateNow = rateNow;
    this.rateUsContainer = rateUsContainer;
    this.ratingBarNew = ratingBarNew;
    this.ratingSubtitle = ratingSubtitle;
    this.ratingTitle = ratingTitle;
    this.rlButtons = rlButtons;
    this.rlFileOptions = rlFileOptions;
    this.rlNoFiles = rlNoFiles;
    this.rlProgress = rlProgress;
    this.rlSearch = rlSearch;
    this.rlTop = rlTop;
    this.rvFiles = rvFiles;
    this.rvOptions = rvOptions;
    this.tvNoFiles = tvNoFiles;
    this.tvNoFiles2 = tvNoFiles2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object that was passed to bind, already cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentFilesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-supplied layout params; the caller is expected
    // to add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's root, not parent; parent is
    // still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_files_history, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after the optional attach, so a bind failure can leave the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFilesHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // The order below fixes which id is reported when more than one view is absent: id is
    // overwritten before each search, so at a break it names the view that was just missing, for
    // example R.id.rv_files if every view before it was found.
    missingId: {
      id = R.id.etv_search;
      EditText etvSearch = rootView.findViewById(id);
      if (etvSearch == null) {
        break missingId;
      }

      id = R.id.feed_ad;
      // findViewById returns null when no descendant of rootView, or rootView itself, has the id,
      // which triggers the break; a view of the wrong class under the id throws ClassCastException
      // instead.
      TemplateView feedAd = rootView.findViewById(id);
      if (feedAd == null) {
        break missingId;
      }

      id = R.id.ic_new_folder;
      ImageView icNewFolder = rootView.findViewById(id);
      if (icNewFolder == null) {
        break missingId;
      }

      id = R.id.ic_no_files;
      ImageView icNoFiles = rootView.findViewById(id);
      if (icNoFiles == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = rootView.findViewById(id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.ic_sort;
      ImageView icSort = rootView.findViewById(id);
      if (icSort == null) {
        break missingId;
      }

      id = R.id.ll_top_icons;
      LinearLayout llTopIcons = rootView.findViewById(id);
      if (llTopIcons == null) {
        break missingId;
      }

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

      id = R.id.rate_us_container;
      CardView rateUsContainer = rootView.findViewById(id);
      if (rateUsContainer == null) {
        break missingId;
      }

      id = R.id.rating_bar_new;
      RatingBar ratingBarNew = rootView.findViewById(id);
      if (ratingBarNew == null) {
        break missingId;
      }

      id = R.id.rating_subtitle;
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

      id = R.id.rl_file_options;
      RelativeLayout rlFileOptions = rootView.findViewById(id);
      if (rlFileOptions == null) {
        break missingId;
      }

      id = R.id.rl_no_files;
      RelativeLayout rlNoFiles = rootView.findViewById(id);
      if (rlNoFiles == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_files;
      // Both RecyclerViews are required and looked up by their own ids, rv_files before
      // rv_options, so each must exist separately in the layout.
      RecyclerView rvFiles = rootView.findViewById(id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = rootView.findViewById(id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_no_files;
      CustomTextView tvNoFiles = rootView.findViewById(id);
      if (tvNoFiles == null) {
        break missingId;
      }

      id = R.id.tv_no_files_2;
      CustomTextView tvNoFiles2 = rootView.findViewById(id);
      if (tvNoFiles2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; the layout's root element must be a RelativeLayout for
      // this cast to succeed.
      return new FragmentFilesHistoryBinding((RelativeLayout) rootView, etvSearch, feedAd,
          icNewFolder, icNoFiles, icSearch, icSort, llTopIcons, rateLater, rateNow,
          rateUsContainer, ratingBarNew, ratingSubtitle, ratingTitle, rlButtons, rlFileOptions,
          rlNoFiles, rlProgress, rlSearch, rlTop, rvFiles, rvOptions, tvNoFiles, tvNoFiles2,
          tvTitle);
    }
    // Resolves the numeric id to its full resource name, for example
    // "calvetec.pdf.converter:id/rv_files", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, bind either returns a fully populated binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
