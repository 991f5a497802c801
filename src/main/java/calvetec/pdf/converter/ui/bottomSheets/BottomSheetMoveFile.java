/*
 * Shows a bottom sheet listing folders so the user can choose where a file should be moved or
 * copied, then reports the choice to a caller-supplied listener. The caller passes the folder
 * paths and the source file path as arguments, and initConfig reads them and hands the folders to
 * MoveFileAdapter. Each folder tap in the adapter updates the shared fields dir_path and
 * destination and the header text. The Move, Make copy and Cancel buttons read that state in
 * onClick and then dismiss the sheet.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.MoveFileAdapter;
import calvetec.pdf.converter.databinding.FragmentBottomSheetMoveFileBinding;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.List;

public class BottomSheetMoveFile extends BottomSheetDialogFragment implements View.OnClickListener{

    /**
     * Set only by the one-argument constructor; a sheet built with the no-argument constructor has
     * it null, and onClick then reports nothing to the caller.
     */
    private onDestinationSelectListener onDestinationSelectListener;

    public BottomSheetMoveFile() {
    }

    public BottomSheetMoveFile(calvetec.pdf.converter.ui.bottomSheets.BottomSheetMoveFile.onDestinationSelectListener onDestinationSelectListener) {
        this.onDestinationSelectListener = onDestinationSelectListener;
    }

    private Context context;
    private FragmentBottomSheetMoveFileBinding moveFileBinding;

    private List<String> folders;
    /**
     * Folder last picked in the list, or "" after the adapter reports null; checkIfExists scans
     * this directory for a name clash.
     */
    private String dir_path = "";
    private String sourcePath;
    /**
     * Full target path, made of the picked folder plus the source file's last path segment; ""
     * means no folder is picked, and Move or Make copy then report onCancelled.
     */
    private String destination = "";
    private RecyclerView rv_folders;

    /**
     * Removes this fragment in its own transaction before the normal show; any exception on the
     * way is only printed, and the sheet then does not appear.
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
        // The binding and context must both be set before initConfig, because changeTheme and
        // setUpFolderList use them.
        moveFileBinding = FragmentBottomSheetMoveFileBinding.inflate(inflater, container, false);
        View root = moveFileBinding.getRoot();
        context = root.getContext();

        initConfig();
        return root;
    }

    private void initConfig() {
        changeTheme();
        if (getArguments() == null) {
            dismiss();
        }
        // The caller must supply "folders" (a string list) and "sourcePath" in the arguments.
        folders = getArguments().getStringArrayList("folders");
        sourcePath = getArguments().getString("sourcePath");
        rv_folders = moveFileBinding.rvFolders;
        setUpFolderList();
        moveFileBinding.rlCancel.setOnClickListener(this);
        moveFileBinding.rlMove.setOnClickListener(this);
        moveFileBinding.rlMakeCopy.setOnClickListener(this);
    }

    /**
     * Only the light theme recolors the Move and Make copy backgrounds and the Cancel text with
     * the theme's icon_tint attribute; other themes keep the layout's colors.
     */
    private void changeTheme(){
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT){
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.icon_tint, typedValue,true);
            int iconTint = typedValue.data;

            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int primaryTextColor = typedValue.data;
            moveFileBinding.rlMove.setBackgroundColor(iconTint);
            moveFileBinding.rlMakeCopy.setBackgroundColor(iconTint);

            moveFileBinding.tvCancel.setTextColor(iconTint);
        }
    }

    private void setUpFolderList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_folders.setLayoutManager(linearLayoutManager);

        // Example: sourcePath "/a/docs/report.pdf" and folder "/a/backup" give a substring of
        // "/report.pdf", so destination is "/a/backup/report.pdf" and the header shows "backup". A
        // null folder clears both fields and shows the all-files label.
        MoveFileAdapter adapter = new MoveFileAdapter(context, folders, (folder) -> {
            String pathString;
            if (folder!=null) {
                dir_path = folder;
                destination = dir_path +
                        sourcePath.substring(sourcePath.lastIndexOf("/"));
                pathString = String.format(context.getResources().getString(R.string.move_files_path),
                        dir_path.substring(dir_path.lastIndexOf("/") + 1));
            } else {
                dir_path = "";
                destination = "";
                pathString = context.getResources().getString(R.string.all_files);
            }
            moveFileBinding.tvFilePath.setText(pathString);
        });
        rv_folders.setAdapter(adapter);
        // Light mode is set after the adapter is attached, so notifyDataSetChanged redraws the
        // rows with it.
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT)
            adapter.setLightMode();
        adapter.notifyDataSetChanged();
        // The list is filled synchronously, so the progress layout is hidden and the content shown
        // right away.
        moveFileBinding.rlPb.setVisibility(View.GONE);
        moveFileBinding.rlContent.setVisibility(View.VISIBLE);
    }

    /**
     * Lists destinationPath and compares each entry's name with the source file's last path
     * segment, returning true on the first match. It returns false when listFiles gives null (path
     * not a directory or unreadable) or when an exception is caught.
     */
    private boolean checkIfExists(String sourcepath , String destinationPath){
        try {
            File directory = new File(destinationPath);
            File sourceFile = new File(sourcepath);
            File[] files = directory.listFiles();
            if (files!=null){
                for (File file : files) {
                    if (file.getName().equals(sourceFile.getName()))
                        return true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Move and Make copy follow the same flow and differ only in the copy flag passed on. A name
     * clash shows a toast without calling the listener, and every branch dismisses the sheet.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_move) {
            if (!checkIfExists(sourcePath , dir_path)) {
                if (onDestinationSelectListener != null) {
                    // An empty destination means no folder was picked, so the choice is reported
                    // as a cancel.
                    if (destination != null && destination.length() > 0)
                        onDestinationSelectListener.onDestinationSelected(sourcePath, destination, false);
                    else
                        onDestinationSelectListener.onCancelled();
                }
            }
            else
                Toast.makeText(context, "File with identical name already exists in folder", Toast.LENGTH_SHORT).show();
            dismiss();
        } else if (id == R.id.rl_make_copy) {
            if (!checkIfExists(sourcePath , dir_path)) {
                if (onDestinationSelectListener != null) {
                    if (destination != null && destination.length() > 0)
                        onDestinationSelectListener.onDestinationSelected(sourcePath, destination, true);
                    else
                        onDestinationSelectListener.onCancelled();
                }
            }
            else
                Toast.makeText(context, "File with identical name already exists in folder", Toast.LENGTH_SHORT).show();
            dismiss();
        } else if (id == R.id.rl_cancel) {
            if (onDestinationSelectListener != null){
                onDestinationSelectListener.onCancelled();
            }
            dismiss();
        }
    }

    /**
     * onDestinationSelected receives the source path, the full destination path and copy true for
     * Make copy; onCancelled covers Cancel and a Move or copy with no folder picked.
     */
    public interface onDestinationSelectListener{
        void onDestinationSelected(String sourcePath, String destination, boolean copy);
        void onCancelled();
    }
}
