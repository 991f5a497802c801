/*
 * Connects the fragment_bottom_sheet_directory layout to code by holding typed references to its
 * root LinearLayout and eleven of its child views. Callers either create the view tree with one of
 * the two inflate methods, both of which end in bind, or pass an existing tree to bind directly.
 * bind looks up each child by ID in a fixed order and builds the object only if every lookup
 * succeeds. If any lookup fails, it throws and names the first ID it could not find, so no
 * instance ever holds a null field.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class FragmentBottomSheetDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final ExpandableListView directoryView;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final View topView;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it checks every argument for null
   * first.
   */
  private FragmentBottomSheetDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull ExpandableListView directoryView,
      @NonNull LinearLayout llBtns, @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlPb, @NonNull View topView, @NonNull CustomTextView tvConfirm,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.directoryView = directoryView;
    this.llBtns = llBtns;
    this.pbLoading = pbLoading;
    this.rlCancel = rlCancel;
    this.rlConfirm = rlConfirm;
    this.rlContent = rlContent;
    this.rlPb = rlPb;
    this.topView = topView;
    this.tvConfirm = tvConfirm;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent is used only to build matching LayoutParams,
    // and inflate therefore returns the inflated root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_directory, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDirectoryBinding bind(@NonNull View rootView) {
    // Cast first, so a root that is not a LinearLayout fails with ClassCastException before any
    // child is searched.
    LinearLayout root = (LinearLayout) rootView;
    // Set just before each lookup, so that after a break it still holds the ID that was not found.
    // For example, if rl_confirm is absent, the first four lookups succeed, id is left as
    // R.id.rl_confirm, and that resource is named in the message.
    int id;
    // Every failed check breaks out of this labeled block to the throwing code below it; the block
    // never finishes normally because it ends in a return.
    missingId: {
      id = R.id.directory_view;
      // findViewById checks rootView itself and then its descendants, so a child can sit at any
      // depth.
      ExpandableListView directoryView = rootView.findViewById(R.id.directory_view);
      if (directoryView == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = rootView.findViewById(R.id.ll_btns);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = rootView.findViewById(R.id.rl_cancel);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = rootView.findViewById(R.id.rl_confirm);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_pb;
      RelativeLayout rlPb = rootView.findViewById(R.id.rl_pb);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = rootView.findViewById(R.id.tv_loading);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBottomSheetDirectoryBinding((LinearLayout) rootView, root, directoryView,
          llBtns, pbLoading, rlCancel, rlConfirm, rlContent, rlPb, topView, tvConfirm, tvLoading,
          tvTitle);
    }
    // Converts the numeric ID into its full resource name, in the form package:id/name, so the
    // message says which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
