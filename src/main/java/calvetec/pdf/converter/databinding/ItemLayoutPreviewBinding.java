/*
 * Binds the preview item layout: a RelativeLayout root holding the img_preview image plus the
 * img_preview_border and rl_progress containers. Both inflate overloads produce a detached view
 * tree and hand it to bind, optionally adding it to the parent first. bind resolves the three
 * children in order and stops at the first one that is missing, reporting its resource name in a
 * NullPointerException. On success, the binding keeps fixed references for its whole life.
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

public final class ItemLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final RelativeLayout imgPreviewBorder;

  @NonNull
  public final RelativeLayout rlProgress;

  private ItemLayoutPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPreview,
      @NonNull RelativeLayout imgPreviewBorder, @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
    this.imgPreviewBorder = imgPreviewBorder;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent, if given, only sizes the layout params.
    // A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.item_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPreviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first is
    // reported: img_preview before img_preview_border before rl_progress.
    missingId: {
      id = R.id.img_preview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.img_preview_border;
      RelativeLayout imgPreviewBorder = rootView.findViewById(id);
      if (imgPreviewBorder == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      return new ItemLayoutPreviewBinding((RelativeLayout) rootView, imgPreview, imgPreviewBorder,
          rlProgress);
    }
    // Only reachable through a break; the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
