/*
 * Binds the document edit screen's layout to typed view references, so callers can reach each view
 * by field instead of by repeated lookups. Control flows from the one-argument inflate, to the
 * three-argument inflate, to bind, and then to the private constructor. bind resolves every
 * required ID under the root in a fixed order and stops at the first view it cannot find, throwing
 * a NullPointerException that names that resource. Every field is final and set once by the
 * constructor, so a binding always reflects the view tree it was built from; a new tree needs a
 * new bind call.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

/**
 * Implementing ViewBinding only obliges getRoot; every other view is exposed as a public final
 * field, so callers read views directly with no getter or lookup cost after binding.
 */
public final class ActivityDocumentEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the root to ConstraintLayout after
   * all child lookups succeed, so a layout whose root element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFlip;

  @NonNull
  public final ImageView btnRotateLeft;

  @NonNull
  public final ImageView btnRotateRight;

  @NonNull
  public final CardView cvNumSlides;

  @NonNull
  public final CardView cvOrientationOverlay;

  /**
   * The three dot fields are typed as plain View, so any view class in the layout satisfies them
   * and no cast can fail during the lookup.
   */
  @NonNull
  public final View dotConfig;

  @NonNull
  public final View dotFilters;

  @NonNull
  public final View dotOrientation;

  @NonNull
  public final ImageView icConfig;

  @NonNull
  public final ImageView icDeleteSlide;

  @NonNull
  public final ImageView icDrawOver;

  @NonNull
  public final ImageView icFilters;

  @NonNull
  public final ImageView icOrientation;

  /**
   * Named image after its R.id.image resource, unlike the prefixed names around it; callers reach
   * it as binding.image.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout rlAdaptiveTuner;

  @NonNull
  public final RelativeLayout rlAddMore;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Declared as LinearLayout despite the rl prefix. The field type, not the name, decides the cast
   * that findViewById's generic return undergoes in bind, so changing the layout element's class
   * without changing this type throws a ClassCastException at bind time.
   */
  @NonNull
  public final LinearLayout rlBrightnessTop;

  @NonNull
  public final LinearLayout rlConfigOverlay;

  @NonNull
  public final RelativeLayout rlFiltersOverlay;

  @NonNull
  public final RelativeLayout rlFiltersOverlaySlider;

  @NonNull
  public final RelativeLayout rlMagicTuner;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlOverlays;

  @NonNull
  public final RelativeLayout rlSeekbarC;

  @NonNull
  public final RelativeLayout rlSeekbarMagicAlpha;

  @NonNull
  public final RelativeLayout rlSeekbarMagicSharp;

  @NonNull
  public final RelativeLayout rlSeekbarTriangleMask;

  @NonNull
  public final RelativeLayout rlSeekbarTriangleWeight1;

  @NonNull
  public final RelativeLayout rlSeekbarTriangleWeight2;

  @NonNull
  public final RelativeLayout rlToolsOverlay;

  /**
   * Also a LinearLayout. The same cast rule as rlBrightnessTop applies when the layout changes.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final RelativeLayout rlTriangleTuner;

  /**
   * bind only finds the two RecyclerViews. Adapters and layout managers are not set here and must
   * be attached by the caller before they show anything.
   */
  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvTotalDocs;

  /**
   * The seek bars are handed over exactly as inflated. Their ranges, starting progress and
   * listeners come from the layout or from the caller, never from this class.
   */
  @NonNull
  public final SeekBar seekbarBlock;

  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarC;

  @NonNull
  public final SeekBar seekbarContrast;

  @NonNull
  public final SeekBar seekbarMagicAlpha;

  @NonNull
  public final SeekBar seekbarMagicSharp;

  @NonNull
  public final SeekBar seekbarTriangleMask;

  @NonNull
  public final SeekBar seekbarTriangleWeight1;

  @NonNull
  public final SeekBar seekbarTriangleWeight2;

  /**
   * The text views use the project's CustomTextView. The layout must declare these IDs with that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvFiltersTitle;

  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvNumSlides;

  @NonNull
  public final CustomTextView tvProgressBlock;

  @NonNull
  public final CustomTextView tvProgressC;

  @NonNull
  public final CustomTextView tvProgressMagicAlpha;

  @NonNull
  public final CustomTextView tvProgressMagicSharp;

  @NonNull
  public final CustomTextView tvProgressTriangleMask;

  @NonNull
  public final CustomTextView tvProgressTriangleWeight1;

  @NonNull
  public final CustomTextView tvProgressTriangleWeight2;

  /**
   * Only bind calls this constructor, passing every view in the same order as these parameters.
   * Many parameters share a type, so swapping two same-typed arguments would still compile but
   * would silently bind the wrong view to a field.
   */
  private ActivityDocumentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFlip, @NonNull ImageView btnRotateLeft,
      @NonNull ImageView btnRotateRight, @NonNull CardView cvNumSlides,
      @NonNull CardView cvOrientationOverlay, @NonNull View dotConfig, @NonNull View dotFilters,
      @NonNull View dotOrientation, @NonNull ImageView icConfig, @NonNull ImageView icDeleteSlide,
      @NonNull ImageView icDrawOver, @NonNull ImageView icFilters, @NonNull ImageView icOrientation,
      @NonNull ImageView image, @NonNull RelativeLayout rlAdaptiveTuner,
      @NonNull RelativeLayout rlAddMore, @NonNull RelativeLayout rlBottom,
      @NonNull LinearLayout rlBrightnessTop, @NonNull LinearLayout rlConfigOverlay,
      @NonNull RelativeLayout rlFiltersOverlay, @NonNull RelativeLayout rlFiltersOverlaySlider,
      @NonNull RelativeLayout rlMagicTuner, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlOverlays, @NonNull RelativeLayout rlSeekbarC,
      @NonNull RelativeLayout rlSeekbarMagicAlpha, @NonNull RelativeLayout rlSeekbarMagicSharp,
      @NonNull RelativeLayout rlSeekbarTriangleMask, @NonNull RelativeLayout rlSeekbarTriangleWeight1,
      @NonNull RelativeLayout rlSeekbarTriangleWeight2, @NonNull RelativeLayout rlToolsOverlay,
      @NonNull LinearLayout rlTop, @NonNull RelativeLayout rlTriangleTuner,
      @NonNull RecyclerView rvFilters, @NonNull RecyclerView rvTotalDocs,
      @NonNull SeekBar seekbarBlock, @NonNull SeekBar seekbarBrightness, @NonNull SeekBar seekbarC,
      @NonNull SeekBar seekbarContrast, @NonNull SeekBar seekbarMagicAlpha,
      @NonNull SeekBar seekbarMagicSharp, @NonNull SeekBar seekbarTriangleMask,
      @NonNull SeekBar seekbarTriangleWeight1, @NonNull SeekBar seekbarTriangleWeight2,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvFiltersTitle,
      @NonNull CustomTextView tvNext, @NonNull CustomTextView tvNumSlides,
      @NonNull CustomTextView tvProgressBlock, @NonNull CustomTextView tvProgressC,
      @NonNull CustomTextView tvProgressMagicAlpha, @NonNull CustomTextView tvProgressMagicSharp,
      @NonNull CustomTextView tvProgressTriangleMask,
      @NonNull CustomTextView tvProgressTriangleWeight1,
      @NonNull CustomTextView tvProgressTriangleWeight2) {
    // Assignments only store references. No null checks run here, because bind has already
    // returned early for any missing view.
    this.rootView = rootView;
    this.btnFlip = btnFlip;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.cvNumSlides = cvNumSlides;
    this.cvOrientationOverlay = cvOrientationOverlay;
    this.dotConfig = dotConfig;
    this.dotFilters = dotFilters;
    this.dotOrientation = dotOrientation;
    this.icConfig = icConfig;
    this.icDeleteSlide = icDeleteSlide;
    this.icDrawOver = icDrawOver;
    this.icFilters = icFilters;
    this.icOrientation = icOrientation;
    this.image = image;
    this.rlAdaptiveTuner = rlAdaptiveTuner;
    this.rlAddMore = rlAddMore;
    this.rlBottom = rlBottom;
    this.rlBrightnessTop = rlBrightnessTop;
    this.rlConfigOverlay = rlConfigOverlay;
    this.rlFiltersOverlay = rlFiltersOverlay;
    this.rlFiltersOverlaySlider = rlFiltersOverlaySlider;
    this.rlMagicTuner = rlMagicTuner;
    this.rlMain = rlMain;
    this.rlOverlays = rlOverlays;
    this.rlSeekbarC = rlSeekbarC;
    this.rlSeekbarMagicAlpha = rlSeekbarMagicAlpha;
    this.rlSeekbarMagicSharp = rlSeekbarMagicSharp;
    this.rlSeekbarTriangleMask = rlSeekbarTriangleMask;
    this.rlSeekbarTriangleWeight1 = rlSeekbarTriangleWeight1;
    this.rlSeekbarTriangleWeight2 = rlSeekbarTriangleWeight2;
    this.rlToolsOverlay = rlToolsOverlay;
    this.rlTop = rlTop;
    this.rlTriangleTuner = rlTriangleTuner;
    this.rvFilters = rvFilters;
    this.rvTotalDocs = rvTotalDocs;
    this.seekbarBlock = seekbarBlock;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarC = seekbarC;
    this.seekbarContrast = seekbarContrast;
    this.seekbarMagicAlpha = seekbarMagicAlpha;
    this.seekbarMagicSharp = seekbarMagicSharp;
    this.seekbarTriangleMask = seekbarTriangleMask;
    this.seekbarTriangleWeight1 = seekbarTriangleWeight1;
    this.seekbarTriangleWeight2 = seekbarTriangleWeight2;
    this.tvCancel = tvCancel;
    this.tvFiltersTitle = tvFiltersTitle;
    this.tvNext = tvNext;
    this.tvNumSlides = tvNumSlides;
    this.tvProgressBlock = tvProgressBlock;
    this.tvProgressC = tvProgressC;
    this.tvProgressMagicAlpha = tvProgressMagicAlpha;
    this.tvProgressMagicSharp = tvProgressMagicSharp;
    this.tvProgressTriangleMask = tvProgressTriangleMask;
    this.tvProgressTriangleWeight1 = tvProgressTriangleWeight1;
    this.tvProgressTriangleWeight2 = tvProgressTriangleWeight2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards. With true, LayoutInflater
    // returns the parent rather than the inflated view, and bind would then search from the wrong
    // root.
    View root = inflater.inflate(R.layout.activity_document_edit, parent, false);
    // Attaching here makes the root the parent's last child. No layout parameters are passed
    // explicitly, so addView uses what the inflater generated from the parent, or defaults.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups and validation for both inflate paths.
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was
    // missing, which the error message then reports.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Reaching the
    // return at its end proves that every lookup returned a view.
    missingId: {
      // Lookups run in declaration order, so only the first missing ID is reported. For example,
      // if both btn_flip and tv_next are absent, the error names btn_flip, and tv_next is never
      // looked up.
      id = R.id.btn_flip;
      ImageView btnFlip = rootView.findViewById(id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btn_rotate_left;
      ImageView btnRotateLeft = rootView.findViewById(id);
      if (btnRotateLeft == null) {
        break missingId;
      }

      id = R.id.btn_rotate_right;
      ImageView btnRotateRight = rootView.findViewById(id);
      if (btnRotateRight == null) {
        break missingId;
      }

      id = R.id.cv_num_slides;
      CardView cvNumSlides = rootView.findViewById(id);
      if (cvNumSlides == null) {
        break missingId;
      }

      id = R.id.cv_orientation_overlay;
      CardView cvOrientationOverlay = rootView.findViewById(id);
      if (cvOrientationOverlay == null) {
        break missingId;
      }

      id = R.id.dot_config;
      View dotConfig = rootView.findViewById(id);
      if (dotConfig == null) {
        break missingId;
      }

      id = R.id.dot_filters;
      View dotFilters = rootView.findViewById(id);
      if (dotFilters == null) {
        break missingId;
      }

      id = R.id.dot_orientation;
      View dotOrientation = rootView.findViewById(id);
      if (dotOrientation == null) {
        break missingId;
      }

      id = R.id.ic_config;
      ImageView icConfig = rootView.findViewById(id);
      if (icConfig == null) {
        break missingId;
      }

      id = R.id.ic_delete_slide;
      ImageView icDeleteSlide = rootView.findViewById(id);
      if (icDeleteSlide == null) {
        break missingId;
      }

      id = R.id.ic_draw_over;
      ImageView icDrawOver = rootView.findViewById(id);
      if (icDrawOver == null) {
        break missingId;
      }

      id = R.id.ic_filters;
      ImageView icFilters = rootView.findViewById(id);
      if (icFilters == null) {
        break missingId;
      }

      id = R.id.ic_orientation;
      ImageView icOrientation = rootView.findViewById(id);
      if (icOrientation == null) {
        break missingId;
      }

      // findViewById returns the first matching view in a depth-first search, so a duplicate ID
      // elsewhere in the tree could bind a different view than the one intended.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rl_adaptive_tuner;
      RelativeLayout rlAdaptiveTuner = rootView.findViewById(id);
      if (rlAdaptiveTuner == null) {
        break missingId;
      }

      id = R.id.rl_add_more;
      RelativeLayout rlAddMore = rootView.findViewById(id);
      if (rlAddMore == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      // This lookup assigns straight to a LinearLayout, so a matching view of another class throws
      // a ClassCastException here, not the missing-view NullPointerException.
      id = R.id.rl_brightness_top;
      LinearLayout rlBrightnessTop = rootView.findViewById(id);
      if (rlBrightnessTop == null) {
        break missingId;
      }

      id = R.id.rl_config_overlay;
      LinearLayout rlConfigOverlay = rootView.findViewById(id);
      if (rlConfigOverlay == null) {
        break missingId;
      }

      id = R.id.rl_filters_overlay;
      RelativeLayout rlFiltersOverlay = rootView.findViewById(id);
      if (rlFiltersOverlay == null) {
        break missingId;
      }

      id = R.id.rl_filters_overlay_slider;
      RelativeLayout rlFiltersOverlaySlider = rootView.findViewById(id);
      if (rlFiltersOverlaySlider == null) {
        break missingId;
      }

      id = R.id.rl_magic_tuner;
      RelativeLayout rlMagicTuner = rootView.findViewById(id);
      if (rlMagicTuner == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rl_overlays;
      RelativeLayout rlOverlays = rootView.findViewById(id);
      if (rlOverlays == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_c;
      RelativeLayout rlSeekbarC = rootView.findViewById(id);
      if (rlSeekbarC == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_magic_alpha;
      RelativeLayout rlSeekbarMagicAlpha = rootView.findViewById(id);
      if (rlSeekbarMagicAlpha == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_magic_sharp;
      RelativeLayout rlSeekbarMagicSharp = rootView.findViewById(id);
      if (rlSeekbarMagicSharp == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_triangle_mask;
      RelativeLayout rlSeekbarTriangleMask = rootView.findViewById(id);
      if (rlSeekbarTriangleMask == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_triangle_weight1;
      RelativeLayout rlSeekbarTriangleWeight1 = rootView.findViewById(id);
      if (rlSeekbarTriangleWeight1 == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_triangle_weight2;
      RelativeLayout rlSeekbarTriangleWeight2 = rootView.findViewById(id);
      if (rlSeekbarTriangleWeight2 == null) {
        break missingId;
      }

      id = R.id.rl_tools_overlay;
      RelativeLayout rlToolsOverlay = rootView.findViewById(id);
      if (rlToolsOverlay == null) {
        break missingId;
      }

      // rl_top is also read as a LinearLayout, with the same failure mode as rl_brightness_top.
      id = R.id.rl_top;
      LinearLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_triangle_tuner;
      RelativeLayout rlTriangleTuner = rootView.findViewById(id);
      if (rlTriangleTuner == null) {
        break missingId;
      }

      // The two RecyclerViews are found like any other view. Nothing about their adapters is
      // checked here.
      id = R.id.rv_filters;
      RecyclerView rvFilters = rootView.findViewById(id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.rv_total_docs;
      RecyclerView rvTotalDocs = rootView.findViewById(id);
      if (rvTotalDocs == null) {
        break missingId;
      }

      // The nine seek bar lookups follow the same pattern and are cast to SeekBar on assignment.
      id = R.id.seekbar_block;
      SeekBar seekbarBlock = rootView.findViewById(id);
      if (seekbarBlock == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      SeekBar seekbarBrightness = rootView.findViewById(id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_c;
      SeekBar seekbarC = rootView.findViewById(id);
      if (seekbarC == null) {
        break missingId;
      }

      id = R.id.seekbar_contrast;
      SeekBar seekbarContrast = rootView.findViewById(id);
      if (seekbarContrast == null) {
        break missingId;
      }

      id = R.id.seekbar_magic_alpha;
      SeekBar seekbarMagicAlpha = rootView.findViewById(id);
      if (seekbarMagicAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_magic_sharp;
      SeekBar seekbarMagicSharp = rootView.findViewById(id);
      if (seekbarMagicSharp == null) {
        break missingId;
      }

      id = R.id.seekbar_triangle_mask;
      SeekBar seekbarTriangleMask = rootView.findViewById(id);
      if (seekbarTriangleMask == null) {
        break missingId;
      }

      id = R.id.seekbar_triangle_weight1;
      SeekBar seekbarTriangleWeight1 = rootView.findViewById(id);
      if (seekbarTriangleWeight1 == null) {
        break missingId;
      }

      id = R.id.seekbar_triangle_weight2;
      SeekBar seekbarTriangleWeight2 = rootView.findViewById(id);
      if (seekbarTriangleWeight2 == null) {
        break missingId;
      }

      // The CustomTextView lookups follow. A plain TextView with one of these IDs would fail the
      // cast.
      id = R.id.tv_cancel;
      CustomTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_filters_title;
      CustomTextView tvFiltersTitle = rootView.findViewById(id);
      if (tvFiltersTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_num_slides;
      CustomTextView tvNumSlides = rootView.findViewById(id);
      if (tvNumSlides == null) {
        break missingId;
      }

      id = R.id.tv_progress_block;
      CustomTextView tvProgressBlock = rootView.findViewById(id);
      if (tvProgressBlock == null) {
        break missingId;
      }

      id = R.id.tv_progress_c;
      CustomTextView tvProgressC = rootView.findViewById(id);
      if (tvProgressC == null) {
        break missingId;
      }

      id = R.id.tv_progress_magic_alpha;
      CustomTextView tvProgressMagicAlpha = rootView.findViewById(id);
      if (tvProgressMagicAlpha == null) {
        break missingId;
      }

      id = R.id.tv_progress_magic_sharp;
      CustomTextView tvProgressMagicSharp = rootView.findViewById(id);
      if (tvProgressMagicSharp == null) {
        break missingId;
      }

      id = R.id.tv_progress_triangle_mask;
      CustomTextView tvProgressTriangleMask = rootView.findViewById(id);
      if (tvProgressTriangleMask == null) {
        break missingId;
      }

      id = R.id.tv_progress_triangle_weight1;
      CustomTextView tvProgressTriangleWeight1 = rootView.findViewById(id);
      if (tvProgressTriangleWeight1 == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, execution falls through to the constructor call below.
      id = R.id.tv_progress_triangle_weight2;
      CustomTextView tvProgressTriangleWeight2 = rootView.findViewById(id);
      if (tvProgressTriangleWeight2 == null) {
        break missingId;
      }

      // The root cast happens only here, after all child lookups. For example, if rl_main is
      // missing, the error is the NullPointerException even when the root is not a
      // ConstraintLayout.
      return new ActivityDocumentEditBinding((ConstraintLayout) rootView, btnFlip, btnRotateLeft,
          btnRotateRight, cvNumSlides, cvOrientationOverlay, dotConfig, dotFilters, dotOrientation,
          icConfig, icDeleteSlide, icDrawOver, icFilters, icOrientation, image, rlAdaptiveTuner,
          rlAddMore, rlBottom, rlBrightnessTop, rlConfigOverlay, rlFiltersOverlay,
          rlFiltersOverlaySlider, rlMagicTuner, rlMain, rlOverlays, rlSeekbarC, rlSeekbarMagicAlpha,
          rlSeekbarMagicSharp, rlSeekbarTriangleMask, rlSeekbarTriangleWeight1,
          rlSeekbarTriangleWeight2, rlToolsOverlay, rlTop, rlTriangleTuner, rvFilters, rvTotalDocs,
          seekbarBlock, seekbarBrightness, seekbarC, seekbarContrast, seekbarMagicAlpha,
          seekbarMagicSharp, seekbarTriangleMask, seekbarTriangleWeight1, seekbarTriangleWeight2,
          tvCancel, tvFiltersTitle, tvNext, tvNumSlides, tvProgressBlock, tvProgressC,
          tvProgressMagicAlpha, tvProgressMagicSharp, tvProgressTriangleMask,
          tvProgressTriangleWeight1, tvProgressTriangleWeight2);
    }
    // Reached only through a break. For a missing rl_main, getResourceName gives the
    // package:type/entry form ending in id/rl_main, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time surfaces a layout mismatch immediately, rather than as a null field on
    // first use. Callers that inflate layouts without these IDs must expect this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
