/*
 * Wraps the more-options bottom sheet layout so callers get each icon, row and label as a typed
 * final field instead of looking views up by id themselves. Callers either pass a parent to
 * inflate, which adds the layout's views to that parent and then binds against it, or hand an
 * existing view tree to bind. bind looks up all 24 views under the root in a fixed order, and the
 * private constructor stores them. If any lookup fails, no binding object is produced and an
 * exception names the first missing id.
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

import java.util.Objects;

public final class ContentMoreOptionsBottomSheetBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate, this is the caller's parent ViewGroup
   * itself rather than a view from the layout, so getRoot returns the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icExtractImages;

  @NonNull
  public final ImageView icInvertPdf;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView icMergePdf;

  @NonNull
  public final ImageView icPdfToJpeg;

  @NonNull
  public final ImageView icProfileOcr;

  @NonNull
  public final ImageView icProfileWatermark;

  @NonNull
  public final ImageView icRemoveCopies;

  @NonNull
  public final LinearLayout layoutExtractImg;

  @NonNull
  public final LinearLayout layoutInvert;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final LinearLayout layoutMerge;

  @NonNull
  public final LinearLayout layoutOcr;

  @NonNull
  public final LinearLayout layoutPdfToJpeg;

  @NonNull
  public final LinearLayout layoutRemoveCopy;

  @NonNull
  public final LinearLayout layoutWatermark;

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
  public final CustomTextView tvLock;

  @NonNull
  public final CustomTextView tvMerge;

  @NonNull
  public final CustomTextView tvRename;

  /**
   * Private, so bind is the only way to create an instance, and every field therefore holds a view
   * that bind found under rootView.
   */
  private ContentMoreOptionsBottomSheetBinding(@NonNull View rootView,
      @NonNull ImageView icExtractImages, @NonNull ImageView icInvertPdf, @NonNull ImageView icLock,
      @NonNull ImageView icMergePdf, @NonNull ImageView icPdfToJpeg,
      @NonNull ImageView icProfileOcr, @NonNull ImageView icProfileWatermark,
      @NonNull ImageView icRemoveCopies, @NonNull LinearLayout layoutExtractImg,
      @NonNull LinearLayout layoutInvert, @NonNull LinearLayout layoutLock,
      @NonNull LinearLayout layoutMerge, @NonNull LinearLayout layoutOcr,
      @NonNull LinearLayout layoutPdfToJpeg, @NonNull LinearLayout layoutRemoveCopy,
      @NonNull LinearLayout layoutWatermark, @NonNull CustomTextView tvAdd,
      @NonNull CustomTextView tvCompress, @NonNull CustomTextView tvCompressEmail,
      @NonNull CustomTextView tvDelete, @NonNull CustomTextView tvDraw,
      @NonNull CustomTextView tvLock, @NonNull CustomTextView tvMerge,
      @NonNull CustomTextView tvRename) {
    this.rootView = rootView;
    this.icExtractImages = icExtractImages;
    this.icInvertPdf = icInvertPdf;
    this.icLock = icLock;
    this.icMergePdf = icMergePdf;
    this.icPdfToJpeg = icPdfToJpeg;
    this.icProfileOcr = icProfileOcr;
    this.icProfileWatermark = icProfileWatermark;
    this.icRemoveCopies = icRemoveCopies;
    this.layoutExtractImg = layoutExtractImg;
    this.layoutInvert = layoutInvert;
    this.layoutLock = layoutLock;
    this.layoutMerge = layoutMerge;
    this.layoutOcr = layoutOcr;
    this.layoutPdfToJpeg = layoutPdfToJpeg;
    this.layoutRemoveCopy = layoutRemoveCopy;
    this.layoutWatermark = layoutWatermark;
    this.tvAdd = tvAdd;
    this.tvCompress = tvCompress;
    this.tvCompressEmail = tvCompressEmail;
    this.tvDelete = tvDelete;
    this.tvDraw = tvDraw;
    this.tvLock = tvLock;
    this.tvMerge = tvMerge;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the sibling bindings, this variant takes no attachToParent flag and requires a non-null
   * parent, because the layout is always added into that parent.
   */
  @NonNull
  public static ContentMoreOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent and
    // returns parent, so the return value carries nothing new and is ignored.
    inflater.inflate(R.layout.content_more_options_bottom_sheet, parent);
    // Binding against parent means the lookups search parent and all its descendants, including
    // any children it held before this call, not just the newly inflated views.
    return bind(parent);
  }

  /**
   * Each findViewById searches rootView and its descendants. The result is assigned to a typed
   * local, so a view that has the right id but a different class throws ClassCastException rather
   * than returning null.
   */
  @NonNull
  public static ContentMoreOptionsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. Only a run where
    // every lookup succeeds reaches the return inside it.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that could not
      // be found. For example, if ic_lock is absent, id equals R.id.ic_lock, and the later lookups
      // never run.
      id = R.id.ic_extract_images;
      ImageView icExtractImages = rootView.findViewById(id);
      if (icExtractImages == null) {
        break missingId;
      }

      id = R.id.ic_invert_pdf;
      ImageView icInvertPdf = rootView.findViewById(id);
      if (icInvertPdf == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = rootView.findViewById(id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.ic_merge_pdf;
      ImageView icMergePdf = rootView.findViewById(id);
      if (icMergePdf == null) {
        break missingId;
      }

      id = R.id.ic_pdf_to_jpeg;
      ImageView icPdfToJpeg = rootView.findViewById(id);
      if (icPdfToJpeg == null) {
        break missingId;
      }

      id = R.id.ic_profile_ocr;
      ImageView icProfileOcr = rootView.findViewById(id);
      if (icProfileOcr == null) {
        break missingId;
      }

      id = R.id.ic_profile_watermark;
      ImageView icProfileWatermark = rootView.findViewById(id);
      if (icProfileWatermark == null) {
        break missingId;
      }

      id = R.id.ic_remove_copies;
      ImageView icRemoveCopies = rootView.findViewById(id);
      if (icRemoveCopies == null) {
        break missingId;
      }

      id = R.id.layout_extract_img;
      LinearLayout layoutExtractImg = rootView.findViewById(id);
      if (layoutExtractImg == null) {
        break missingId;
      }

      id = R.id.layout_invert;
      LinearLayout layoutInvert = rootView.findViewById(id);
      if (layoutInvert == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      LinearLayout layoutLock = rootView.findViewById(id);
      if (layoutLock == null) {
        break missingId;
      }

      id = R.id.layout_merge;
      LinearLayout layoutMerge = rootView.findViewById(id);
      if (layoutMerge == null) {
        break missingId;
      }

      id = R.id.layout_ocr;
      LinearLayout layoutOcr = rootView.findViewById(id);
      if (layoutOcr == null) {
        break missingId;
      }

      id = R.id.layout_pdf_to_jpeg;
      LinearLayout layoutPdfToJpeg = rootView.findViewById(id);
      if (layoutPdfToJpeg == null) {
        break missingId;
      }

      id = R.id.layout_remove_copy;
      LinearLayout layoutRemoveCopy = rootView.findViewById(id);
      if (layoutRemoveCopy == null) {
        break missingId;
      }

      id = R.id.layout_watermark;
      LinearLayout layoutWatermark = rootView.findViewById(id);
      if (layoutWatermark == null) {
        break missingId;
      }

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

      id = R.id.tv_lock;
      CustomTextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_merge;
      CustomTextView tvMerge = rootView.findViewById(id);
      if (tvMerge == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      CustomTextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views. The argument order must match
      // the constructor's parameter order exactly, since several adjacent parameters share a type
      // and would not be caught by the compiler if swapped.
      return new ContentMoreOptionsBottomSheetBinding(rootView, icExtractImages, icInvertPdf,
          icLock, icMergePdf, icPdfToJpeg, icProfileOcr, icProfileWatermark, icRemoveCopies,
          layoutExtractImg, layoutInvert, layoutLock, layoutMerge, layoutOcr, layoutPdfToJpeg,
          layoutRemoveCopy, layoutWatermark, tvAdd, tvCompress, tvCompressEmail, tvDelete, tvDraw,
          tvLock, tvMerge, tvRename);
    }
    // getResourceName turns the numeric id into Android's "package:type/entry" name, so the
    // message shows a readable name such as the ic_lock entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
