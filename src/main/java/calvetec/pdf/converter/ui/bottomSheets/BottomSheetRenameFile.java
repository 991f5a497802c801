/*
 * Shows a bottom sheet that renames a file inside its folder while keeping its extension. The
 * caller passes the file name and folder path as "fileName" and "filePath"; onCreateView splits
 * the name into an editable base and a stored extension, and rename rebuilds the full name and
 * renames the file on disk. A successful rename reports onClick(true, newName), while cancelling
 * or dismissing reports onClick(false, null).
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.FragmentBottomSheetRenameBinding;
import calvetec.pdf.converter.interfaces.BottomSheetListenersRoot;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

public class BottomSheetRenameFile extends BottomSheetDialogFragment implements View.OnClickListener{

    public BottomSheetRenameFile() {
    }

    public BottomSheetRenameFile(calvetec.pdf.converter.ui.bottomSheets.BottomSheetRenameFile.onSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    /**
     * The listener is null in a sheet the system re-created; onCancel, onDismiss and rename skip it then.
     */
    private String name, extension, path;
    private FragmentBottomSheetRenameBinding bottomSheetRenameBinding;
    private onSuccessListener onSuccessListener;
    private Context context;
    private BottomSheetListenersRoot listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Removes this fragment in its own transaction before the normal show; any exception is only
     * printed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try{
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bottomSheetRenameBinding = FragmentBottomSheetRenameBinding.inflate(inflater, container, false);
        View root = bottomSheetRenameBinding.getRoot();

        context = root.getContext();

        // Without arguments the sheet closes and returns the bare view before any field is read,
        // so name, path and extension stay unset.
        if (getArguments() == null) {
            dismiss();
            return root;
        }
        name = getArguments().getString("fileName");
        path = getArguments().getString("filePath");
        // The light theme tints the Rename background with icon_tint and the Cancel text with
        // primaryTextColor.
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT){
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.icon_tint, typedValue,true);
            int iconTint = typedValue.data;

            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int primaryTextColor = typedValue.data;
            bottomSheetRenameBinding.rlRename.setBackgroundColor(iconTint);
            bottomSheetRenameBinding.tvCancel.setTextColor(primaryTextColor);
        }

        // The split uses the last dot: "scan.final.pdf" gives extension ".pdf" and shows
        // "scan.final", while "notes" gives extension "" and shows the full name.
        if (name.lastIndexOf(".") != -1) {
            extension = name.substring(name.lastIndexOf("."));
            bottomSheetRenameBinding.etvFolderName.setText(name.substring(0, name.lastIndexOf(".")));
        } else {
            extension = "";
            bottomSheetRenameBinding.etvFolderName.setText(name);
        }

        bottomSheetRenameBinding.rlRename.setOnClickListener(this);
        bottomSheetRenameBinding.rlCancel.setOnClickListener(this);
        return root;
    }

    /**
     * Runs when the user closes the sheet by back press or an outside tap, and reports no rename.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onSuccessListener != null) {
            onSuccessListener.onClick(false,null);
        }
    }

    /**
     * Runs on every dismissal, including those started by the Cancel button and by a successful
     * rename.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onSuccessListener != null) {
            onSuccessListener.onClick(false,null);
        }
    }

    private void rename() {
        // A field that is empty or only spaces is rejected here. The name is trimmed afterwards,
        // and the stored extension is appended.
        String name_input = bottomSheetRenameBinding.etvFolderName.getText() == null ? "" : bottomSheetRenameBinding.etvFolderName.getText().toString();

        if (name_input.trim().length() == 0) {
            Toast.makeText(context, "File name cannot be empty", Toast.LENGTH_SHORT).show();
        } else {
            // Example: input " report " with extension ".pdf" becomes "report.pdf".
            name_input = name_input.trim() + extension;

            File new_file = new File(path + "/" + name_input);
            File old_file = new File(path + "/" + name);

            // On a clash the error is shown on the field and the sheet stays open, so the user can
            // enter another name.
            if (new_file.exists()) {
                bottomSheetRenameBinding.etvFolderName.setError("File already exists. Please try again.");
                return;
            }

            // renameTo reports failure by returning false instead of throwing, so a failure keeps
            // the sheet open for a retry.
            if (old_file.renameTo(new_file)) {
                bottomSheetRenameBinding.etvFolderName.setError(null);
                Toast.makeText(context, "File Renamed", Toast.LENGTH_SHORT).show();
                if (onSuccessListener != null) {
                    onSuccessListener.onClick(true,name_input);
                }
                dismiss();
            } else {
                bottomSheetRenameBinding.etvFolderName.setError("Rename Failed. Please try again.");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_cancel) {
            dismiss();
        } else if (id == R.id.rl_rename) {
            rename();
        }
    }

    /**
     * success is true with the new full file name only after a rename on disk; otherwise filename
     * is null.
     */
    public interface onSuccessListener{
        void onClick(boolean success, String filename);
    }
}
