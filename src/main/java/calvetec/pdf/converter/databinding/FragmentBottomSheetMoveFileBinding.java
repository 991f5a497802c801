/*
 * Binds the fragment_bottom_sheet_move_file layout, whose root must be a LinearLayout, and holds
 * typed references to twelve of its children: a ProgressBar, a RecyclerView, several
 * RelativeLayouts and text views, and a few plain views. A tree made by inflate, or one the caller
 * already holds, goes through bind. bind looks up each child in a set order, and on the first null
 * result it leaves the lookup block and throws an exception naming that ID. An instance exists
 * only when all twelve lookups have succeeded.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class FragmentBottomSheetMoveFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind supplies the root LinearLayout here, so this field and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlMakeCopy;

  @NonNull
  public final RelativeLayout rlMove;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final View topView;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvFilePath;

  @NonNull
  public final CustomTextView tvLoading;

  /**
   * Private; the only caller is bind, after all thirteen arguments have been checked or cast.
   */
  private FragmentBottomSheetMoveFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull LinearLayout llBtns,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlMakeCopy,
      @NonNull RelativeLayout rlMove, @NonNull RelativeLayout rlPb, @NonNull RecyclerView rvFolders,
      @NonNull View topView, @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvFilePath,
      @NonNull CustomTextView tvLoading) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.llBtns = llBtns;
    this.pbLoading = pbLoading;
    this.rlCancel = rlCancel;
    this.rlContent = rlContent;
    this.rlMakeCopy = rlMakeCopy;
    this.rlMove = rlMove;
    this.rlPb = rlPb;
    this.rvFolders = rvFolders;
    this.topView = topView;
    this.tvCancel = tvCancel;
    this.tvFilePath = tvFilePath;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetMoveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a container, so the XML root's layout_* attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetMoveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root even when a parent is supplied, while the
    // parent still shapes the LayoutParams. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_move_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetMoveFileBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException before any child
    // lookup.
    LinearLayout root = (LinearLayout) rootView;
    // Overwritten just before every lookup, so after a break it holds the failing ID. For example,
    // with rv_folders absent, the seven lookups before it succeed and the exception names
    // rv_folders; any later views are not searched.
    int id;
    // A break from any check skips the return at the end of the block and falls through to the
    // throw.
    missingId: {
      id = R.id.ll_btns;
      // findViewById searches the root and every descendant, returning null if no view in the tree
      // has that ID.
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

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_make_copy;
      RelativeLayout rlMakeCopy = rootView.findViewById(R.id.rl_make_copy);
      if (rlMakeCopy == null) {
        break missingId;
      }

      id = R.id.rl_move;
      RelativeLayout rlMove = rootView.findViewById(R.id.rl_move);
      if (rlMove == null) {
        break missingId;
      }

      id = R.id.rl_pb;
      RelativeLayout rlPb = rootView.findViewById(R.id.rl_pb);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.rv_folders;
      RecyclerView rvFolders = rootView.findViewById(R.id.rv_folders);
      if (rvFolders == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      CustomTextView tvFilePath = rootView.findViewById(R.id.tv_file_path);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = rootView.findViewById(R.id.tv_loading);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView and root are the same object, passed once as the root and once as bottomsheet.
      return new FragmentBottomSheetMoveFileBinding((LinearLayout) rootView, root, llBtns, pbLoading,
          rlCancel, rlContent, rlMakeCopy, rlMove, rlPb, rvFolders, topView, tvCancel, tvFilePath,
          tvLoading);
    }
    // Turns the numeric ID into its package:id/name resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
