/*
 * Gives typed access to every required view of the camera screen: the preview, scanner and grid
 * overlays, tool buttons, a rating prompt, an ad template and a document-type list. inflate builds
 * the tree from R.layout.fragment_camera and passes its root to bind. bind finds 22 children by
 * id, in a fixed order, before casting the root to RelativeLayout and calling the private
 * constructor. Unlike the bottom-sheet bindings, the root is kept only as rootView and is not also
 * exposed as a public field. A missing child aborts binding with a NullPointerException that names
 * the first absent id.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomBarcodeScanner;
import calvetec.pdf.converter.customViews.CustomScaleGrid;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Each public field refers to a view inside the root's tree. All of them are set in one
 * constructor call, so none is ever null after bind returns.
 */
public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout containerRateUs;

  @NonNull
  public final CustomBarcodeScanner customBarScanner;

  @NonNull
  public final TemplateView feedAd;

  @NonNull
  public final ImageView icAutoCapture;

  @NonNull
  public final ImageView icCloseRating;

  @NonNull
  public final ImageView icFlash;

  @NonNull
  public final ImageView icGallery;

  @NonNull
  public final ImageView icSettings;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlDebug;

  @NonNull
  public final RelativeLayout rlFlash;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final RelativeLayout rlTapToFocusHoriz;

  @NonNull
  public final RecyclerView rvDocTypes;

  @NonNull
  public final CustomScaleGrid screenGrid;

  @NonNull
  public final CustomTextView tvRateUs;

  @NonNull
  public final CustomTextView tvTapToFocus;

  private FragmentCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull ConstraintLayout container,
      @NonNull RelativeLayout containerRateUs, @NonNull CustomBarcodeScanner customBarScanner,
      @NonNull TemplateView feedAd, @NonNull ImageView icAutoCapture,
      @NonNull ImageView icCloseRating, @NonNull ImageView icFlash, @NonNull ImageView icGallery,
      @NonNull ImageView icSettings, @NonNull ImageView imgPreview, @NonNull LinearLayout llTools,
      @NonNull RatingBar ratingBar, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlDebug, @NonNull RelativeLayout rlFlash,
      @NonNull RelativeLayout rlSettings, @NonNull RelativeLayout rlTapToFocusHoriz,
      @NonNull RecyclerView rvDocTypes, @NonNull CustomScaleGrid screenGrid,
      @NonNull CustomTextView tvRateUs, @NonNull CustomTextView tvTapToFocus) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.container = container;
    this.containerRateUs = containerRateUs;
    this.customBarScanner = customBarScanner;
    this.feedAd = feedAd;
    this.icAutoCapture = icAutoCapture;
    this.icCloseRating = icCloseRating;
    this.icFlash = icFlash;
    this.icGallery = icGallery;
    this.icSettings = icSettings;
    this.imgPreview = imgPreview;
    this.llTools = llTools;
    this.ratingBar = ratingBar;
    this.rlBottom = rlBottom;
    this.rlDebug = rlDebug;
    this.rlFlash = rlFlash;
    this.rlSettings = rlSettings;
    this.rlTapToFocusHoriz = rlTapToFocusHoriz;
    this.rvDocTypes = rvDocTypes;
    this.screenGrid = screenGrid;
    this.tvRateUs = tvRateUs;
    this.tvTapToFocus = tvTapToFocus;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params; attachment happens below through
    // addView, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every lookup that returns null breaks out of this block, skipping the constructor and
    // jumping to the exception at the end.
    missingId: {
      // findViewById searches the root and its descendants, so a view with this id anywhere in the
      // tree satisfies the lookup, not only a direct child.
      id = R.id.cameraPreview;
      PreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_rate_us;
      RelativeLayout containerRateUs = rootView.findViewById(id);
      if (containerRateUs == null) {
        break missingId;
      }

      id = R.id.custom_bar_scanner;
      CustomBarcodeScanner customBarScanner = rootView.findViewById(id);
      if (customBarScanner == null) {
        break missingId;
      }

      // The ad template is checked like every other view: if the layout lacks feed_ad, binding
      // fails instead of leaving the field null.
      id = R.id.feed_ad;
      TemplateView feedAd = rootView.findViewById(id);
      if (feedAd == null) {
        break missingId;
      }

      id = R.id.ic_auto_capture;
      ImageView icAutoCapture = rootView.findViewById(id);
      if (icAutoCapture == null) {
        break missingId;
      }

      id = R.id.ic_close_rating;
      ImageView icCloseRating = rootView.findViewById(id);
      if (icCloseRating == null) {
        break missingId;
      }

      id = R.id.ic_flash;
      ImageView icFlash = rootView.findViewById(id);
      if (icFlash == null) {
        break missingId;
      }

      id = R.id.ic_gallery;
      ImageView icGallery = rootView.findViewById(id);
      if (icGallery == null) {
        break missingId;
      }

      id = R.id.ic_settings;
      ImageView icSettings = rootView.findViewById(id);
      if (icSettings == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = rootView.findViewById(id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_debug;
      RelativeLayout rlDebug = rootView.findViewById(id);
      if (rlDebug == null) {
        break missingId;
      }

      id = R.id.rl_flash;
      RelativeLayout rlFlash = rootView.findViewById(id);
      if (rlFlash == null) {
        break missingId;
      }

      id = R.id.rl_settings;
      RelativeLayout rlSettings = rootView.findViewById(id);
      if (rlSettings == null) {
        break missingId;
      }

      id = R.id.rl_tap_to_focus_horiz;
      RelativeLayout rlTapToFocusHoriz = rootView.findViewById(id);
      if (rlTapToFocusHoriz == null) {
        break missingId;
      }

      // The RecyclerView is only located here. This class sets no adapter or layout manager on it,
      // so the caller must supply them before it can show items.
      id = R.id.rv_doc_types;
      RecyclerView rvDocTypes = rootView.findViewById(id);
      if (rvDocTypes == null) {
        break missingId;
      }

      id = R.id.screen_grid;
      CustomScaleGrid screenGrid = rootView.findViewById(id);
      if (screenGrid == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      CustomTextView tvRateUs = rootView.findViewById(id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_focus;
      CustomTextView tvTapToFocus = rootView.findViewById(id);
      if (tvTapToFocus == null) {
        break missingId;
      }

      // The root is cast only after all 22 lookups succeed. A root that is not a RelativeLayout
      // but has every child throws ClassCastException here, while one that also lacks a child
      // throws the NullPointerException below first.
      return new FragmentCameraBinding((RelativeLayout) rootView, cameraPreview, container,
          containerRateUs, customBarScanner, feedAd, icAutoCapture, icCloseRating, icFlash,
          icGallery, icSettings, imgPreview, llTools, ratingBar, rlBottom, rlDebug, rlFlash,
          rlSettings, rlTapToFocusHoriz, rvDocTypes, screenGrid, tvRateUs, tvTapToFocus);
    }
    // id still holds the value set just before the failing lookup. If both rl_debug and tv_rate_us
    // were absent, the message names rl_debug, because its break skipped every later check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
