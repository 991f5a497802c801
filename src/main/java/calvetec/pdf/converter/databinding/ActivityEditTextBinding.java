/*
 * Binds the rich-text editing layout to typed fields: a text area, its formatting toolbar, and the
 * back, options, save and share controls with their containers. Both inflate methods inflate the
 * layout and hand the root to bind. Callers that already hold the root call bind directly. bind
 * resolves twelve ids in a fixed order and either returns a fully populated instance or throws for
 * the first id it cannot find. The instance keeps no state beyond these final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

public final class ActivityEditTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so the layout's
   * top-level element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icOptions;

  @NonNull
  public final ImageView icSave;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final LinearLayout llTools;

  /**
   * Editable text view from the com.chinalwb.are library, looked up by the camel-case id richText
   * rather than an underscore id.
   */
  @NonNull
  public final AREditText richText;

  /**
   * Toolbar from the same library, bound under the id richToolbar; the binding only stores it and
   * sets up no link between toolbar and editor.
   */
  @NonNull
  public final ARE_ToolbarDefault richToolbar;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlOptions;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private ActivityEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBack,
      @NonNull ImageView icOptions, @NonNull ImageView icSave, @NonNull ImageView icShare,
      @NonNull LinearLayout llTools, @NonNull AREditText richText,
      @NonNull ARE_ToolbarDefault richToolbar, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlEdit, @NonNull RelativeLayout rlOptions,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.icOptions = icOptions;
    this.icSave = icSave;
    this.icShare = icShare;
    this.llTools = llTools;
    this.richText = richText;
    this.richToolbar = richToolbar;
    this.rlBack = rlBack;
    this.rlEdit = rlEdit;
    this.rlOptions = rlOptions;
    this.rlRight = rlRight;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params; the caller is responsible for placing
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. The parent is used
    // only to derive layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, after a break, it names the failing view.
      // For example, if ic_back, ic_options and ic_save resolve but ic_share does not, the loop
      // stops there and the message reports ic_share.
      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_options;
      ImageView icOptions = rootView.findViewById(id);
      if (icOptions == null) {
        break missingId;
      }

      id = R.id.ic_save;
      ImageView icSave = rootView.findViewById(id);
      if (icSave == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = rootView.findViewById(id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = rootView.findViewById(id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.richText;
      AREditText richText = rootView.findViewById(id);
      if (richText == null) {
        break missingId;
      }

      id = R.id.richToolbar;
      ARE_ToolbarDefault richToolbar = rootView.findViewById(id);
      if (richToolbar == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_options;
      RelativeLayout rlOptions = rootView.findViewById(id);
      if (rlOptions == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      return new ActivityEditTextBinding((ConstraintLayout) rootView, icBack, icOptions, icSave,
          icShare, llTools, richText, richToolbar, rlBack, rlEdit, rlOptions, rlRight, rlTop);
    }
    // Only the first missing id is reported; if several views are absent, the rest stay unnamed
    // until this one is fixed and bind runs again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
