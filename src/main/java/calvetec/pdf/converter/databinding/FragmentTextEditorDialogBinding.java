/*
 * Binds the fragment_text_editor_dialog layout, whose root must be a RelativeLayout, and exposes
 * its EditText found under R.id.edit_text_view. Only that one view is looked up by id; the root
 * itself is reused as textEditorRoot. Both inflate methods end in bind, which throws a
 * NullPointerException naming the id when the EditText is absent.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;

public final class FragmentTextEditorDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextView;

  /**
   * This refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout textEditorRoot;

  private FragmentTextEditorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextView, @NonNull RelativeLayout textEditorRoot) {
    this.rootView = rootView;
    this.editTextView = editTextView;
    this.textEditorRoot = textEditorRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextEditorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextEditorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. The add happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text_editor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextEditorDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_text_view;
      EditText editTextView = rootView.findViewById(id);
      if (editTextView == null) {
        break missingId;
      }

      // The root is cast here, not looked up, so this step cannot break out of the block; a root
      // that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout textEditorRoot = (RelativeLayout) rootView;

      return new FragmentTextEditorDialogBinding((RelativeLayout) rootView, editTextView,
          textEditorRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
