/*
 * Binds the item_layout_document_session layout, a RelativeLayout root with a preview image, a
 * RelativeLayout container, a selection-dot image and a text view. inflate creates the tree and
 * delegates to bind. bind finds the four children in order and either builds the binding or throws
 * with the first missing ID's name. Because findViewById also matches the view it is called on,
 * rlRoot is the root itself whenever the root carries the rl_root ID.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutDocumentSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ImageView selectedDot;

  @NonNull
  public final CustomTextView tvNumSlide;

  private ItemLayoutDocumentSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPreview, @NonNull RelativeLayout rlRoot, @NonNull ImageView selectedDot,
      @NonNull CustomTextView tvNumSlide) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
    this.rlRoot = rlRoot;
    this.selectedDot = selectedDot;
    this.tvNumSlide = tvNumSlide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDocumentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDocumentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens in the next step,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_layout_document_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDocumentSessionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // id tracks the lookup in progress, so a break takes the failing ID to the throw. For example,
    // if selected_dot is absent, id equals R.id.selected_dot and tv_num_slide is never searched.
    missingId: {
      id = R.id.img_preview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.selected_dot;
      ImageView selectedDot = rootView.findViewById(id);
      if (selectedDot == null) {
        break missingId;
      }

      id = R.id.tv_num_slide;
      CustomTextView tvNumSlide = rootView.findViewById(id);
      if (tvNumSlide == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemLayoutDocumentSessionBinding((RelativeLayout) rootView, imgPreview, rlRoot,
          selectedDot, tvNumSlide);
    }
    // getResourceName gives the "package:type/entry" name that the thrown NullPointerException
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
