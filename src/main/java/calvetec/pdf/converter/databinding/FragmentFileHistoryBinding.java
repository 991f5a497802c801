/*
 * Wraps the inflated fragment_file_history layout so callers get typed, non-null references to its
 * views instead of repeated lookups. inflate builds the view tree from the layout resource, may
 * add it to a parent, and hands it to bind. bind looks up each required child by id and, only when
 * all are found, passes them to the private constructor, which stores them in final fields. A
 * missing child stops binding with a NullPointerException naming the absent id, so a returned
 * object never holds a null view. getRoot returns the same top-level RelativeLayout that bind
 * received.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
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

/**
 * A view binding class for the layout fragment_file_history.xml.
 */
public final class FragmentFileHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etvSearch;

  @NonNull
  public final ExpandableListView expDirectory;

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
  public final RatingBar ratingBar;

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
  public final RecyclerView rvOptions;

  @NonNull
  public final CustomTextView tvNoFiles;

  @NonNull
  public final CustomTextView tvNoFiles2;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance and each argument has already passed its
   * null check; the constructor just stores them.
   */
  private FragmentFileHistoryBinding(@NonNull RelativeLayout rootView, @NonNull EditText etvSearch,
      @NonNull ExpandableListView expDirectory, @NonNull ImageView icNewFolder,
      @NonNull ImageView icNoFiles, @NonNull ImageView icSearch, @NonNull ImageView icSort,
      @NonNull LinearLayout llTopIcons, @NonNull RelativeLayout rateLater,
      @NonNull RelativeLayout rateNow, @NonNull CardView rateUsContainer,
      @NonNull RatingBar ratingBar, @NonNull CustomTextView ratingSubtitle,
      @NonNull CustomTextView ratingTitle, @NonNull LinearLayout rlButtons,
      @NonNull RelativeLayout rlFileOptions, @NonNull RelativeLayout rlNoFiles,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvOptions,
      @NonNull CustomTextView tvNoFiles, @NonNull CustomTextView tvNoFiles2,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.etvSearch = etvSearch;
    this.expDirectory = expDirectory;
    this.icNewFolder = icNewFolder;
    this.icNoFiles = icNoFiles;
    this.icSearch = icSearch;
    this.icSort = icSort;
    this.llTopIcons = llTopIcons;
    this.rateLater = rateLater;
    this.rateNow = rateNow;
    this.rateUsContainer = rateUsContainer;
    this.ratingBar = ratingBar;
    this.ratingSubtitle = ratingSubtitle;
    this.ratingTitle = ratingTitle;
    this.rlButtons = rlButtons;
    this.rlFileOptions = rlFileOptions;
    this.rlNoFiles = rlNoFiles;
    this.rlProgress = rlProgress;
    this.rlSearch = rlSearch;
    this.rlTop = rlTop;
    this.rvOptions = rvOptions;
    this.tvNoFiles = tvNoFiles;
    this.tvNoFiles2 = tvNoFiles2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object bind was given, cast to RelativeLayout, for example to serve as a
    // fragment's content view.
    return rootView;
  }

  @NonNull
  public static FragmentFileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's root take layout params from it, while attachToRoot false
    // makes inflate return the layout's own root rather than parent; bind needs that root to
    // search and cast.
    View root = inflater.inflate(R.layout.fragment_file_history, parent, false);
    // Attaching is done by hand after inflating; a true attachToParent needs a non-null parent
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws here even though the root may already
    // be in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFileHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order and each sets id before searching, so when several views are
    // absent the first in this order is reported. For example, if etv_search is found but
    // exp_directory is not, id holds R.id.exp_directory at the break.
    missingId: {
      id = R.id.etv_search;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // id; assigning to an EditText inserts a cast, so a view of another class under this id
      // throws ClassCastException instead.
      EditText etvSearch = rootView.findViewById(id);
      if (etvSearch == null) {
        break missingId;
      }

      id = R.id.exp_directory;
      ExpandableListView expDirectory = rootView.findViewById(id);
      if (expDirectory == null) {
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

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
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

      // Reached only when every lookup succeeded; the cast needs the layout's root element to be a
      // RelativeLayout, otherwise ClassCastException is thrown here rather than the missing-view
      // error.
      return new FragmentFileHistoryBinding((RelativeLayout) rootView, etvSearch, expDirectory,
          icNewFolder, icNoFiles, icSearch, icSort, llTopIcons, rateLater, rateNow, rateUsContainer,
          ratingBar, ratingSubtitle, ratingTitle, rlButtons, rlFileOptions, rlNoFiles, rlProgress,
          rlSearch, rlTop, rvOptions, tvNoFiles, tvNoFiles2, tvTitle);
    }
    // Gives the full name, for example "calvetec.pdf.converter:id/rl_top", so the message shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
