/*
 * Ties the add-watermark screen's layout to typed references: inflate builds the view tree from
 * the activity_add_watermark layout, bind looks up twenty-eight child views by id under that root,
 * and the private constructor stores them in public final fields. Callers get an instance through
 * inflate or bind, then read the fields or getRoot; the binding keeps no other state. bind checks
 * every looked-up view and throws before any object is built if one is absent, so a returned
 * binding never holds a null field. The root itself must be a RelativeLayout, because bind casts
 * it to that type.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomMotionCanvas;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Instances come only from bind, since the constructor is private, and each one belongs to the
 * single view tree it was bound against.
 */
public final class ActivityAddWatermarkBinding implements ViewBinding {
  /**
   * The layout's top-level view, handed out by getRoot; it is the same object that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icAddText;

  @NonNull
  public final ImageView icAlignCenter;

  @NonNull
  public final ImageView icAlignLeft;

  @NonNull
  public final ImageView icAlignRight;

  @NonNull
  public final ImageView icFontDec;

  @NonNull
  public final ImageView icFontInc;

  @NonNull
  public final ImageView icOpacity;

  @NonNull
  public final ImageView icTextBold;

  @NonNull
  public final ImageView icTextItalic;

  @NonNull
  public final ImageView icTextUnderline;

  @NonNull
  public final ImageView imgViewPdf;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final CustomMotionCanvas motionCanvas;

  @NonNull
  public final SeekBar opacitySeekbar;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final CardView rlAddImage;

  @NonNull
  public final ConstraintLayout rlPreview;

  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final LinearLayout rlTools;

  @NonNull
  public final RelativeLayout rlToolsOverlay;

  @NonNull
  public final FrameLayout sourceFrame;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTouchToEdit;

  /**
   * Only stores references. The argument order must match the call at the end of bind: many
   * parameters share the type ImageView or RelativeLayout, so a swapped pair would still compile
   * but point fields at the wrong views.
   */
  private ActivityAddWatermarkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnSave, @NonNull View divider, @NonNull ImageView icAddText,
      @NonNull ImageView icAlignCenter, @NonNull ImageView icAlignLeft,
      @NonNull ImageView icAlignRight, @NonNull ImageView icFontDec, @NonNull ImageView icFontInc,
      @NonNull ImageView icOpacity, @NonNull ImageView icTextBold, @NonNull ImageView icTextItalic,
      @NonNull ImageView icTextUnderline, @NonNull ImageView imgViewPdf,
      @NonNull LinearLayout llTools, @NonNull CustomMotionCanvas motionCanvas,
      @NonNull SeekBar opacitySeekbar, @NonNull PDFView pdfView, @NonNull CardView rlAddImage,
      @NonNull ConstraintLayout rlPreview, @NonNull RelativeLayout rlSeekbar,
      @NonNull RelativeLayout rlToolbar, @NonNull LinearLayout rlTools,
      @NonNull RelativeLayout rlToolsOverlay, @NonNull FrameLayout sourceFrame,
      @NonNull CustomTextView tvSave, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTouchToEdit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.divider = divider;
    this.icAddText = icAddText;
    this.icAlignCenter = icAlignCenter;
    this.icAlignLeft = icAlignLeft;
    this.icAlignRight = icAlignRight;
    this.icFontDec = icFontDec;
    this.icFontInc = icFontInc;
    this.icOpacity = icOpacity;
    this.icTextBold = icTextBold;
    this.icTextItalic = icTextItalic;
    this.icTextUnderline = icTextUnderline;
    this.imgViewPdf = imgViewPdf;
    this.llTools = llTools;
    this.motionCanvas = motionCanvas;
    this.opacitySeekbar = opacitySeekbar;
    this.pdfView = pdfView;
    this.rlAddImage = rlAddImage;
    this.rlPreview = rlPreview;
    this.rlSeekbar = rlSeekbar;
    this.rlToolbar = rlToolbar;
    this.rlTools = rlTools;
    this.rlToolsOverlay = rlToolsOverlay;
    this.sourceFrame = sourceFrame;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvTouchToEdit = tvTouchToEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use
    // layout-specific methods on the root.
    return rootView;
  }

  @NonNull
  public static ActivityAddWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout params from its XML
    // attributes, so they stay unset until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards, so the call
    // returns the layout's own root rather than the parent; a non-null parent still lets the
    // inflater build layout params for that root.
    View root = inflater.inflate(R.layout.activity_add_watermark, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a layout lacking a required
    // id fails here with the exception from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityAddWatermarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, and id keeps the value of the check that failed. If ic_opacity
      // and tv_title were both absent, the block is left at ic_opacity with id holding that id, so
      // the message names ic_opacity and never reaches tv_title.
      id = R.id.btn_back;
      // findViewById searches the root and its descendants; if a view with this id exists but is
      // not an ImageView, the assignment fails with a ClassCastException rather than taking the
      // missing-view path.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_add_text;
      ImageView icAddText = rootView.findViewById(id);
      if (icAddText == null) {
        break missingId;
      }

      id = R.id.ic_align_center;
      ImageView icAlignCenter = rootView.findViewById(id);
      if (icAlignCenter == null) {
        break missingId;
      }

      id = R.id.ic_align_left;
      ImageView icAlignLeft = rootView.findViewById(id);
      if (icAlignLeft == null) {
        break missingId;
      }

      id = R.id.ic_align_right;
      ImageView icAlignRight = rootView.findViewById(id);
      if (icAlignRight == null) {
        break missingId;
      }

      id = R.id.ic_font_dec;
      ImageView icFontDec = rootView.findViewById(id);
      if (icFontDec == null) {
        break missingId;
      }

      id = R.id.ic_font_inc;
      ImageView icFontInc = rootView.findViewById(id);
      if (icFontInc == null) {
        break missingId;
      }

      id = R.id.ic_opacity;
      ImageView icOpacity = rootView.findViewById(id);
      if (icOpacity == null) {
        break missingId;
      }

      id = R.id.ic_text_bold;
      ImageView icTextBold = rootView.findViewById(id);
      if (icTextBold == null) {
        break missingId;
      }

      id = R.id.ic_text_italic;
      ImageView icTextItalic = rootView.findViewById(id);
      if (icTextItalic == null) {
        break missingId;
      }

      id = R.id.ic_text_underline;
      ImageView icTextUnderline = rootView.findViewById(id);
      if (icTextUnderline == null) {
        break missingId;
      }

      id = R.id.imgViewPdf;
      ImageView imgViewPdf = rootView.findViewById(id);
      if (imgViewPdf == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = rootView.findViewById(id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.motion_canvas;
      // The same null check covers the app's own view classes: the layout must declare this id
      // with a CustomMotionCanvas or a subclass of it.
      CustomMotionCanvas motionCanvas = rootView.findViewById(id);
      if (motionCanvas == null) {
        break missingId;
      }

      id = R.id.opacity_seekbar;
      SeekBar opacitySeekbar = rootView.findViewById(id);
      if (opacitySeekbar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // PDFView comes from the barteksc pdfviewer library; bind only locates it and leaves loading
      // any document to the caller.
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rl_add_image;
      CardView rlAddImage = rootView.findViewById(id);
      if (rlAddImage == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      ConstraintLayout rlPreview = rootView.findViewById(id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = rootView.findViewById(id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rl_tools;
      LinearLayout rlTools = rootView.findViewById(id);
      if (rlTools == null) {
        break missingId;
      }

      id = R.id.rl_tools_overlay;
      RelativeLayout rlToolsOverlay = rootView.findViewById(id);
      if (rlToolsOverlay == null) {
        break missingId;
      }

      id = R.id.sourceFrame;
      FrameLayout sourceFrame = rootView.findViewById(id);
      if (sourceFrame == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_touch_to_edit;
      // Last of the checks; once it passes, every argument handed to the constructor below is
      // non-null.
      CustomTextView tvTouchToEdit = rootView.findViewById(id);
      if (tvTouchToEdit == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the cast assumes the layout's top
      // element is a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityAddWatermarkBinding((RelativeLayout) rootView, btnBack, btnSave, divider,
          icAddText, icAlignCenter, icAlignLeft, icAlignRight, icFontDec, icFontInc, icOpacity,
          icTextBold, icTextItalic, icTextUnderline, imgViewPdf, llTools, motionCanvas,
          opacitySeekbar, pdfView, rlAddImage, rlPreview, rlSeekbar, rlToolbar, rlTools,
          rlToolsOverlay, sourceFrame, tvSave, tvTitle, tvTouchToEdit);
    }
    // getResourceName gives the full form, e.g. "calvetec.pdf.converter:id/btn_back", so the
    // message names the package and type as well as the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw keeps the non-null promise on every field: no binding exists unless all views were
    // found, so a bad layout surfaces at bind time instead of as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
