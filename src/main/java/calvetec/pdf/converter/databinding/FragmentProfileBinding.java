/*
 * Wraps the view tree of the fragment_profile layout and gives callers typed references to 47 of
 * its views, so they need no findViewById calls of their own. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * to bind directly. bind looks up each view by id in a fixed order and builds the instance only
 * when every lookup succeeds. The first view it fails to find stops the search and is reported by
 * its resource name in a NullPointerException. The root must be a NestedScrollView, because bind
 * casts it to that type once all lookups have passed.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and is set once by the private constructor, so one instance stays tied to
 * the single view tree it was bound to. Binding a new tree means calling bind or inflate again.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Unlike the public fields, it is not found by id
   * but is the very view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three CardView fields come from ids cv1, cv2 and cv3, and bind checks them first, in that
   * order.
   */
  @NonNull
  public final CardView cv1;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final CardView cv3;

  /**
   * Each ImageView field from here on matches its layout id written in snake case; for example,
   * icChangeTheme comes from R.id.ic_change_theme.
   */
  @NonNull
  public final ImageView icChangeTheme;

  @NonNull
  public final ImageView icCompress;

  @NonNull
  public final ImageView icDrawOver;

  @NonNull
  public final ImageView icEdit;

  @NonNull
  public final ImageView icExcelToPdf;

  @NonNull
  public final ImageView icExtractImages;

  @NonNull
  public final ImageView icImg;

  @NonNull
  public final ImageView icInvert;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView icMerge;

  @NonNull
  public final ImageView icOcr;

  @NonNull
  public final ImageView icPdf;

  @NonNull
  public final ImageView icRemoveCopies;

  @NonNull
  public final ImageView icSettings;

  @NonNull
  public final ImageView icWatermark;

  /**
   * Typed as CircleImageView from the hdodenhof library, so the view under R.id.img_profile must
   * be of that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgProfile;

  /**
   * Looked up as a LinearLayout, unlike the RelativeLayout fields that follow. Changing its tag in
   * the layout means changing the type both here and in bind.
   */
  @NonNull
  public final LinearLayout llTopBtn;

  @NonNull
  public final ImageView premiumBadge;

  /**
   * The sixteen RelativeLayout fields from profileArc to rlWatermark are bound in alphabetical id
   * order, and that order decides which missing view gets reported first.
   */
  @NonNull
  public final RelativeLayout profileArc;

  @NonNull
  public final RelativeLayout rlCompress;

  @NonNull
  public final RelativeLayout rlDraw;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlExcelToPdf;

  @NonNull
  public final RelativeLayout rlExtractImages;

  @NonNull
  public final RelativeLayout rlGoPremium;

  @NonNull
  public final RelativeLayout rlImgToPdf;

  @NonNull
  public final RelativeLayout rlInvert;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlMerge;

  @NonNull
  public final RelativeLayout rlOcr;

  @NonNull
  public final RelativeLayout rlPdfToJpeg;

  @NonNull
  public final RelativeLayout rlPremium;

  @NonNull
  public final RelativeLayout rlRemoveCopies;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlWatermark;

  /**
   * The nine CustomTextView fields use the project's own text view class, so the layout must
   * declare these ids with that class or a subclass.
   */
  @NonNull
  public final CustomTextView tvConvertedNum;

  @NonNull
  public final CustomTextView tvGetCloud;

  @NonNull
  public final CustomTextView tvGetPremium;

  @NonNull
  public final CustomTextView tvNumRemaining;

  @NonNull
  public final CustomTextView tvNumTotal;

  @NonNull
  public final CustomTextView tvNumUsed;

  @NonNull
  public final CustomTextView tvProfileEmail;

  @NonNull
  public final CustomTextView tvProfileName;

  @NonNull
  public final CustomTextView tvScannedNum;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView, @NonNull CardView cv1,
      @NonNull CardView cv2, @NonNull CardView cv3, @NonNull ImageView icChangeTheme,
      @NonNull ImageView icCompress, @NonNull ImageView icDrawOver, @NonNull ImageView icEdit,
      @NonNull ImageView icExcelToPdf, @NonNull ImageView icExtractImages,
      @NonNull ImageView icImg, @NonNull ImageView icInvert, @NonNull ImageView icLock,
      @NonNull ImageView icMerge, @NonNull ImageView icOcr, @NonNull ImageView icPdf,
      @NonNull ImageView icRemoveCopies, @NonNull ImageView icSettings,
      @NonNull ImageView icWatermark, @NonNull CircleImageView imgProfile,
      @NonNull LinearLayout llTopBtn, @NonNull ImageView premiumBadge,
      @NonNull RelativeLayout profileArc, @NonNull RelativeLayout rlCompress,
      @NonNull RelativeLayout rlDraw, @NonNull RelativeLayout rlEdit,
      @NonNull RelativeLayout rlExcelToPdf, @NonNull RelativeLayout rlExtractImages,
      @NonNull RelativeLayout rlGoPremium, @NonNull RelativeLayout rlImgToPdf,
      @NonNull RelativeLayout rlInvert, @NonNull RelativeLayout rlLock,
      @NonNull RelativeLayout rlMerge, @NonNull RelativeLayout rlOcr,
      @NonNull RelativeLayout rlPdfToJpeg, @NonNull RelativeLayout rlPremium,
      @NonNull RelativeLayout rlRemoveCopies, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlWatermark, @NonNull CustomTextView tvConvertedNum,
      @NonNull CustomTextView tvGetCloud, @NonNull CustomTextView tvGetPremium,
      @NonNull CustomTextView tvNumRemaining, @NonNull CustomTextView tvNumTotal,
      @NonNull CustomTextView tvNumUsed, @NonNull CustomTextView tvProfileEmail,
      @NonNull CustomTextView tvProfileName, @NonNull CustomTextView tvScannedNum) {
    // Parameter order here matches the single call in bind. Adding a view means adding a field, a
    // parameter, an assignment and a lookup, all in step.
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.icChangeTheme = icChangeTheme;
    this.icCompress = icCompress;
    this.icDrawOver = icDrawOver;
    this.icEdit = icEdit;
    this.icExcelToPdf = icExcelToPdf;
    this.icExtractImages = icExtractImages;
    this.icImg = icImg;
    this.icInvert = icInvert;
    this.icLock = icLock;
    this.icMerge = icMerge;
    this.icOcr = icOcr;
    this.icPdf = icPdf;
    this.icRemoveCopies = icRemoveCopies;
    this.icSettings = icSettings;
    this.icWatermark = icWatermark;
    this.imgProfile = imgProfile;
    this.llTopBtn = llTopBtn;
    this.premiumBadge = premiumBadge;
    this.profileArc = profileArc;
    this.rlCompress = rlCompress;
    this.rlDraw = rlDraw;
    this.rlEdit = rlEdit;
    this.rlExcelToPdf = rlExcelToPdf;
    this.rlExtractImages = rlExtractImages;
    this.rlGoPremium = rlGoPremium;
    this.rlImgToPdf = rlImgToPdf;
    this.rlInvert = rlInvert;
    this.rlLock = rlLock;
    this.rlMerge = rlMerge;
    this.rlOcr = rlOcr;
    this.rlPdfToJpeg = rlPdfToJpeg;
    this.rlPremium = rlPremium;
    this.rlRemoveCopies = rlRemoveCopies;
    this.rlTop = rlTop;
    this.rlWatermark = rlWatermark;
    this.tvConvertedNum = tvConvertedNum;
    this.tvGetCloud = tvGetCloud;
    this.tvGetPremium = tvGetPremium;
    this.tvNumRemaining = tvNumRemaining;
    this.tvNumTotal = tvNumTotal;
    this.tvNumUsed = tvNumUsed;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
    this.tvScannedNum = tvScannedNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment. With no ViewGroup to supply them, the inflater
    // builds no layout params for the root, so whoever adds the root later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent is still used to build the
    // root's layout params, while the inflater returns the layout root itself rather than the
    // parent, and the add happens below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null, because addView
      // is called on it directly.
      parent.addView(root);
    }
    // Binding after the add means that, when attachment was requested, the returned object refers
    // to views already placed in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labeled block. Any failed lookup breaks out to the error code below with id still holding
    // the failing id, while a full pass returns from inside, so the error code never runs on
    // success.
    missingId: {
      id = R.id.cv1;
      // findViewById is generic and the cast to the declared type happens at this assignment, so a
      // view with this id but another class throws ClassCastException rather than leaving a null.
      // It searches rootView and its descendants, and if an id repeats it takes the first match.
      CardView cv1 = rootView.findViewById(id);
      if (cv1 == null) {
        // Stopping at the first miss means later ids are never looked up, so each failure reports
        // only one missing view even if several are absent.
        break missingId;
      }

      id = R.id.cv2;
      CardView cv2 = rootView.findViewById(id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.cv3;
      CardView cv3 = rootView.findViewById(id);
      if (cv3 == null) {
        break missingId;
      }

      id = R.id.ic_change_theme;
      ImageView icChangeTheme = rootView.findViewById(id);
      if (icChangeTheme == null) {
        break missingId;
      }

      id = R.id.ic_compress;
      ImageView icCompress = rootView.findViewById(id);
      if (icCompress == null) {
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

      id = R.id.ic_excel_to_pdf;
      ImageView icExcelToPdf = rootView.findViewById(id);
      if (icExcelToPdf == null) {
        break missingId;
      }

      id = R.id.ic_extract_images;
      ImageView icExtractImages = rootView.findViewById(id);
      if (icExtractImages == null) {
        break missingId;
      }

      id = R.id.ic_img;
      ImageView icImg = rootView.findViewById(id);
      if (icImg == null) {
        break missingId;
      }

      id = R.id.ic_invert;
      ImageView icInvert = rootView.findViewById(id);
      if (icInvert == null) {
        break missingId;
      }

      id = R.id.ic_lock;
      ImageView icLock = rootView.findViewById(id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.ic_merge;
      ImageView icMerge = rootView.findViewById(id);
      if (icMerge == null) {
        break missingId;
      }

      id = R.id.ic_ocr;
      ImageView icOcr = rootView.findViewById(id);
      if (icOcr == null) {
        break missingId;
      }

      id = R.id.ic_pdf;
      ImageView icPdf = rootView.findViewById(id);
      if (icPdf == null) {
        break missingId;
      }

      id = R.id.ic_remove_copies;
      ImageView icRemoveCopies = rootView.findViewById(id);
      if (icRemoveCopies == null) {
        break missingId;
      }

      id = R.id.ic_settings;
      ImageView icSettings = rootView.findViewById(id);
      if (icSettings == null) {
        break missingId;
      }

      id = R.id.ic_watermark;
      ImageView icWatermark = rootView.findViewById(id);
      if (icWatermark == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.ll_top_btn;
      LinearLayout llTopBtn = rootView.findViewById(id);
      if (llTopBtn == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      ImageView premiumBadge = rootView.findViewById(id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.profile_arc;
      RelativeLayout profileArc = rootView.findViewById(id);
      if (profileArc == null) {
        break missingId;
      }

      id = R.id.rl_compress;
      RelativeLayout rlCompress = rootView.findViewById(id);
      if (rlCompress == null) {
        break missingId;
      }

      id = R.id.rl_draw;
      RelativeLayout rlDraw = rootView.findViewById(id);
      if (rlDraw == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_excel_to_pdf;
      RelativeLayout rlExcelToPdf = rootView.findViewById(id);
      if (rlExcelToPdf == null) {
        break missingId;
      }

      id = R.id.rl_extract_images;
      RelativeLayout rlExtractImages = rootView.findViewById(id);
      if (rlExtractImages == null) {
        break missingId;
      }

      id = R.id.rl_go_premium;
      RelativeLayout rlGoPremium = rootView.findViewById(id);
      if (rlGoPremium == null) {
        break missingId;
      }

      id = R.id.rl_img_to_pdf;
      RelativeLayout rlImgToPdf = rootView.findViewById(id);
      if (rlImgToPdf == null) {
        break missingId;
      }

      id = R.id.rl_invert;
      RelativeLayout rlInvert = rootView.findViewById(id);
      if (rlInvert == null) {
        break missingId;
      }

      id = R.id.rl_lock;
      RelativeLayout rlLock = rootView.findViewById(id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.rl_merge;
      RelativeLayout rlMerge = rootView.findViewById(id);
      if (rlMerge == null) {
        break missingId;
      }

      id = R.id.rl_ocr;
      RelativeLayout rlOcr = rootView.findViewById(id);
      if (rlOcr == null) {
        break missingId;
      }

      id = R.id.rl_pdf_to_jpeg;
      RelativeLayout rlPdfToJpeg = rootView.findViewById(id);
      if (rlPdfToJpeg == null) {
        break missingId;
      }

      id = R.id.rl_premium;
      RelativeLayout rlPremium = rootView.findViewById(id);
      if (rlPremium == null) {
        break missingId;
      }

      id = R.id.rl_remove_copies;
      RelativeLayout rlRemoveCopies = rootView.findViewById(id);
      if (rlRemoveCopies == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_watermark;
      RelativeLayout rlWatermark = rootView.findViewById(id);
      if (rlWatermark == null) {
        break missingId;
      }

      id = R.id.tv_converted_num;
      CustomTextView tvConvertedNum = rootView.findViewById(id);
      if (tvConvertedNum == null) {
        break missingId;
      }

      id = R.id.tv_get_cloud;
      CustomTextView tvGetCloud = rootView.findViewById(id);
      if (tvGetCloud == null) {
        break missingId;
      }

      id = R.id.tv_get_premium;
      CustomTextView tvGetPremium = rootView.findViewById(id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tv_num_remaining;
      CustomTextView tvNumRemaining = rootView.findViewById(id);
      if (tvNumRemaining == null) {
        break missingId;
      }

      id = R.id.tv_num_total;
      CustomTextView tvNumTotal = rootView.findViewById(id);
      if (tvNumTotal == null) {
        break missingId;
      }

      id = R.id.tv_num_used;
      CustomTextView tvNumUsed = rootView.findViewById(id);
      if (tvNumUsed == null) {
        break missingId;
      }

      id = R.id.tv_profile_email;
      CustomTextView tvProfileEmail = rootView.findViewById(id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      CustomTextView tvProfileName = rootView.findViewById(id);
      if (tvProfileName == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all 47 views have been found and id is no
      // longer read.
      id = R.id.tv_scanned_num;
      CustomTextView tvScannedNum = rootView.findViewById(id);
      if (tvScannedNum == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup. A root that is not a
      // NestedScrollView throws ClassCastException at this point instead of the missing-view
      // error.
      return new FragmentProfileBinding((NestedScrollView) rootView, cv1, cv2, cv3, icChangeTheme,
          icCompress, icDrawOver, icEdit, icExcelToPdf, icExtractImages, icImg, icInvert, icLock,
          icMerge, icOcr, icPdf, icRemoveCopies, icSettings, icWatermark, imgProfile, llTopBtn,
          premiumBadge, profileArc, rlCompress, rlDraw, rlEdit, rlExcelToPdf, rlExtractImages,
          rlGoPremium, rlImgToPdf, rlInvert, rlLock, rlMerge, rlOcr, rlPdfToJpeg, rlPremium,
          rlRemoveCopies, rlTop, rlWatermark, tvConvertedNum, tvGetCloud, tvGetPremium,
          tvNumRemaining, tvNumTotal, tvNumUsed, tvProfileEmail, tvProfileName, tvScannedNum);
    }
    // Reached only through a break. Example: if the layout lacks tv_num_used, the lookups from cv1
    // through tv_num_total succeed, id is left as R.id.tv_num_used, and getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails fast instead of yielding a binding with a null field, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
