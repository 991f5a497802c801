/*
 * Bottom sheet that asks for a name and creates a folder with it directly inside the directory
 * returned by Utils.getPdfStoragePath. Clicking the create row rejects an empty field; otherwise
 * createDirectory checks whether the entry already exists and then calls mkdir. On success the
 * reload listener is notified, a toast is shown and the sheet is dismissed; on failure only a
 * toast appears. Cancel dismisses the sheet, and onDismiss clears the text field so the next
 * showing starts empty. show commits a removal of this fragment before showing it and prints any
 * exception instead of throwing it.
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

import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.FragmentBottomSheetCreateFolderBinding;
import calvetec.pdf.converter.interfaces.OnFileDirectoryReloadListener;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

public class BottomSheetCreateFolder extends BottomSheetDialogFragment implements View.OnClickListener{
    private FragmentBottomSheetCreateFolderBinding bottomSheetBinding;
    private Context context;

    private OnFileDirectoryReloadListener fileDirectoryReloadListener;

    public BottomSheetCreateFolder() {
    }

    /**
     * With the empty constructor the listener is null, and a created folder triggers no reload.
     */
    public BottomSheetCreateFolder(OnFileDirectoryReloadListener fileDirectoryReloadListener) {
        this.fileDirectoryReloadListener = fileDirectoryReloadListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The queued removal runs ahead of the show transaction, and any failure in either
            // step is only printed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bottomSheetBinding = FragmentBottomSheetCreateFolderBinding.inflate(inflater, container, false);
        View view = bottomSheetBinding.getRoot();
        context = view.getContext();

        bottomSheetBinding.rlCreate.setOnClickListener(this);
        bottomSheetBinding.rlCancel.setOnClickListener(this);

        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            TypedValue outValue = new TypedValue();

            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.icon_tint, outValue, true);
            int iconTint = outValue.data;

            // The same TypedValue is reused, so iconTint is read out before this resolve
            // overwrites data.
            theme.resolveAttribute(R.attr.primaryTextColor, outValue, true);
            int primaryText = outValue.data;

            bottomSheetBinding.tvCancel.setTextColor(primaryText);
            bottomSheetBinding.rlCreate.setBackgroundColor(iconTint);
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Relies on bottomSheetBinding having been set in onCreateView.
        bottomSheetBinding.etvFolderName.setText("");
    }

    private void createDirectory(String folderName){
        String pdfStoragePath = Utils.getPdfStoragePath(context);
        // The name is used exactly as typed: "Invoices" gives "<storage path>/Invoices". A name
        // containing "/" gives a nested path, and mkdir creates only the last level of it.
        File newDirectory = new File(pdfStoragePath + "/" + folderName);
        // exists() is also true for a plain file of the same name, so such a file blocks creation
        // too.
        if (newDirectory.exists()) {
            bottomSheetBinding.etvFolderName.setError("A folder with this name already exists");
            return;
        }
        // mkdir returns false rather than throwing when the folder cannot be made.
        boolean isCreated = newDirectory.mkdir();
        if (isCreated) {
            if (fileDirectoryReloadListener != null) {
                fileDirectoryReloadListener.onReload();
            }
            Toast.makeText(context, "New Folder created", Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            Toast.makeText(context, "New Folder cannot be created", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_create) {
            String folderName = bottomSheetBinding.etvFolderName.getText().toString();
            // Only an empty field is rejected, so a name of a single space passes on to
            // createDirectory.
            if (folderName.length() == 0) {
                bottomSheetBinding.etvFolderName.setError("This field is required");
            } else {
                // Clears an error left by an earlier attempt before trying again.
                bottomSheetBinding.etvFolderName.setError(null);
                createDirectory(folderName);
            }
        } else if (id == R.id.rl_cancel) {
            dismiss();
        }
    }
}
