/*
 * Binds the file history bottom sheet layout, R.layout.content_file_history_bottom_sheet, into a
 * container the caller supplies. Unlike a layout with its own top view, inflate places the
 * layout's views straight into parent and then hands parent itself to bind. That makes the
 * caller's container the binding's root. bind looks up thirty-one views by id: icons, row layouts,
 * labels and four plain Views. It fails with an exception naming the first id it cannot find. Only
 * bind can create instances, so each field holds a view found under the root bind was given.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ContentFileHistoryBottomSheetBinding implements ViewBinding {
  /**
   * Typed only as View: when built through inflate this is the caller's parent, not a view from
   * the layout, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icCompress;

  @NonNull
  public final ImageView icCompressShare;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ImageView icDrawOver;

  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final ImageView icFolder24;

  @NonNull
  public final ImageView icHeartAccent;

  @NonNull
  public final ImageView icMoreHoriz24;

  @NonNull
  public final ImageView icRename;

  @NonNull
  public final LinearLayout layoutCompress;

  @NonNull
  public final LinearLayout layoutCompressEmail;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDraw;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutFav;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutMove;

  @NonNull
  public final LinearLayout layoutRename;

  @NonNull
  public final CustomTextView tvAdd;

  @NonNull
  public final CustomTextView tvCompress;

  @NonNull
  public final CustomTextView tvCompressEmail;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvDraw;

  @NonNull
  public final CustomTextView tvEdit;

  @NonNull
  public final CustomTextView tvFav;

  @NonNull
  public final CustomTextView tvMore;

  @NonNull
  public final CustomTextView tvRename;

  /**
   * viewDraw, viewEdit, viewMore and viewMove are typed only as View, so any widget with the
   * matching id satisfies the lookup; only presence is checked.
   */
  @NonNull
  public final View viewDraw;

  @NonNull
  public final View viewEdit;

  @NonNull
  public final View viewMore;

  @NonNull
  public final View viewMove;

  /**
   * Private so that every instance comes from bind, where each of the thirty-one views has been
   * checked for null.
   */
  private ContentFileHistoryBottomSheetBinding(@NonNull View rootView,
      @NonNull ImageView icCompress, @NonNull ImageView icCompressShare,
      @NonNull ImageView icDelete, @NonNull ImageView icDrawOver, @NonNull ImageView icEdit,
      @NonNull ImageView icFolder24, @NonNull ImageView icHeartAccent,
      @NonNull ImageView icMoreHoriz24, @NonNull ImageView icRename,
      @NonNull LinearLayout layoutCompress, @NonNull LinearLayout layoutCompressEmail,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutDraw,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutFav,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutMove,
      @NonNull LinearLayout layoutRename, @NonNull CustomTextView tvAdd,
      @NonNull CustomTextView tvCompress, @NonNull CustomTextView tvCompressEmail,
      @NonNull CustomTextView tvDelete, @NonNull CustomTextView tvDraw,
      @NonNull CustomTextView tvEdit, @NonNull CustomTextView tvFav, @NonNull CustomTextView tvMore,
      @NonNull CustomTextView tvRename, @NonNull View viewDraw, @NonNull View viewEdit,
      @NonNull View viewMore, @NonNull View viewMove) {
    this.rootView = rootView;
    this.icCompress = icCompress;
    this.icCompressShare = icCompressShare;
    this.icDelete = icDelete;
    this.icDrawOver = icDrawOver;
    this.icEdit = icEdit;
    this.icFolder24 = icFolder24;
    this.icHeartAccent = icHeartAccent;
    this.icMoreHoriz24 = icMoreHoriz24;
    this.icRename = icRename;
    this.layoutCompress = layoutCompress;
    this.layoutCompressEmail = layoutCompressEmail;
    this.layoutDelete = layoutDelete;
    this.layoutDraw = layoutDraw;
    this.layoutEdit = layoutEdit;
    this.layoutFav = layoutFav;
    this.layoutMore = layoutMore;
    this.layoutMove = layoutMove;
    this.layoutRename = layoutRename;
    this.tvAdd = tvAdd;
    this.tvCompress = tvCompress;
    this.tvCompressEmail = tvCompressEmail;
    this.tvDelete = tvDelete;
    this.tvDraw = tvDraw;
    this.tvEdit = tvEdit;
    this.tvFav = tvFav;
    this.tvMore = tvMore;
    this.tvRename = tvRename;
    this.viewDraw = viewDraw;
    this.viewEdit = viewEdit;
    this.viewMore = viewMore;
    this.viewMove = viewMove;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument form and parent is required, because the layout's views are inflated
   * into parent and parent becomes the binding root.
   */
  @NonNull
  public static ContentFileHistoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent up front, so a null container fails here with the message "parent" before any
    // inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views end up as parent's
    // children; its return value is not needed since bind works from parent directly.
    inflater.inflate(R.layout.content_file_history_bottom_sheet, parent);
    // Passes parent, not an inflated view, so getRoot later returns the caller's own container.
    return bind(parent);
  }

  /**
   * Accepts any View as root and never casts it, so, unlike a root-typed binding, the container
   * may be of any class as long as all thirty-one ids are found beneath it.
   */
  @NonNull
  public static ContentFileHistoryBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each search and the break leaves it pointing at the failed view; lookups
    // follow constructor order, so if both layout_compress and tv_add are absent, the message
    // names layout_compress because it is checked first.
    missingId: {
      id = R.id.ic_compress;
      ImageView icCompress = rootView.findViewById(id);
      if (icCompress == null) {
        break missingId;
      }

      id = R.id.ic_compress_share;
      ImageView icCompressShare = rootView.findViewById(id);
      if (icCompressShare == null) {
        break missingId;
      }

      id = R.id.ic_delete;
      ImageView icDelete = rootView.findViewById(id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.ic_draw_over;
      ImageView icDrawOver = rootView.findViewById(id);
      if (icDrawOver == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      ImageView icEdit = rootView.findViewById(id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.ic_folder_24;
      ImageView icFolder24 = rootView.findViewById(id);
      if (icFolder24 == null) {
        break missingId;
      }

      id = R.id.ic_heart_accent;
      ImageView icHeartAccent = rootView.findViewById(id);
      if (icHeartAccent == null) {
        break missingId;
      }

      id = R.id.ic_more_horiz_24;
      ImageView icMoreHoriz24 = rootView.findViewById(id);
      if (icMoreHoriz24 == null) {
        break missingId;
      }

      id = R.id.ic_rename;
      ImageView icRename = rootView.findViewById(id);
      if (icRename == null) {
        break missingId;
      }

      // The nine LinearLayouts are searched after all nine icons and before the nine labels; the
      // ordering only affects which missing id is reported first.
      id = R.id.layout_compress;
      LinearLayout layoutCompress = rootView.findViewById(id);
      if (layoutCompress == null) {
        break missingId;
      }

      id = R.id.layout_compress_email;
      LinearLayout layoutCompressEmail = rootView.findViewById(id);
      if (layoutCompressEmail == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_draw;
      LinearLayout layoutDraw = rootView.findViewById(id);
      if (layoutDraw == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_fav;
      LinearLayout layoutFav = rootView.findViewById(id);
      if (layoutFav == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_move;
      LinearLayout layoutMove = rootView.findViewById(id);
      if (layoutMove == null) {
        break missingId;
      }

      id = R.id.layout_rename;
      LinearLayout layoutRename = rootView.findViewById(id);
      if (layoutRename == null) {
        break missingId;
      }

      // Labels are found as CustomTextView, so a view with one of these ids that is not that class
      // would fail the typed assignment.
      id = R.id.tv_add;
      CustomTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_compress;
      CustomTextView tvCompress = rootView.findViewById(id);
      if (tvCompress == null) {
        break missingId;
      }

      id = R.id.tv_compress_email;
      CustomTextView tvCompressEmail = rootView.findViewById(id);
      if (tvCompressEmail == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CustomTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_draw;
      CustomTextView tvDraw = rootView.findViewById(id);
      if (tvDraw == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      CustomTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      CustomTextView tvFav = rootView.findViewById(id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_more;
      CustomTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      CustomTextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      // Plain View lookups: any view carrying these ids is accepted.
      id = R.id.view_draw;
      View viewDraw = rootView.findViewById(id);
      if (viewDraw == null) {
        break missingId;
      }

      id = R.id.view_edit;
      View viewEdit = rootView.findViewById(id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.view_more;
      View viewMore = rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.view_move;
      View viewMove = rootView.findViewById(id);
      if (viewMove == null) {
        break missingId;
      }

      // rootView is passed on without a cast, which is why this binding stores a plain View rather
      // than a layout type.
      return new ContentFileHistoryBottomSheetBinding(rootView, icCompress, icCompressShare,
          icDelete, icDrawOver, icEdit, icFolder24, icHeartAccent, icMoreHoriz24, icRename,
          layoutCompress, layoutCompressEmail, layoutDelete, layoutDraw, layoutEdit, layoutFav,
          layoutMore, layoutMove, layoutRename, tvAdd, tvCompress, tvCompressEmail, tvDelete, tvDraw,
          tvEdit, tvFav, tvMore, tvRename, viewDraw, viewEdit, viewMore, viewMove);
    }
    // Turns the int id into its resource name, so a missing ic_rename gives a message ending in
    // id/ic_rename.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is a hard failure, so a returned binding never has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
