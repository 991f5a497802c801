/*
 * Bottom sheet that lists the PDF storage directory as an expandable list and, on confirm, opens
 * the selected file in another activity. Subfolders appear as groups with their contents as
 * children, and top-level PDF files appear as groups without children. initConfig reads the
 * "title", "confirm" and "edit" arguments. fetchDirectory then scans the directory, sorts the
 * groups so folders come before files, and hands them to ExpandableDirectorySelectAdapter, whose
 * selection callback writes filePath. Confirm launches DocumentPrepareActivity when "edit" is true
 * and AddWatermarkActivity otherwise, but only if a path was selected; it dismisses the sheet
 * either way. onCreateDialog stops the sheet from being dragged down and hidden.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.ExpandableDirectorySelectAdapter;
import calvetec.pdf.converter.databinding.FragmentBottomSheetDirectoryBinding;
import calvetec.pdf.converter.ui.AddWatermarkActivity;
import calvetec.pdf.converter.ui.DocumentPrepareActivity;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BottomSheetDirectory extends BottomSheetDialogFragment {
    private FragmentBottomSheetDirectoryBinding directoryBinding;
    private onFileClickListener onFileClickListener;
    private Context context;
    private static final String TAG = "FileSelector";
    private String titleText, confirmText, filePath;
    private boolean doEdit;

    /**
     * Maps each group path to the absolute paths of its children. folders holds the same keys in
     * display order.
     */
    private HashMap<String, List<String>> filesData;
    private List<String> folders;
    private ExpandableListView directory_view;

    public BottomSheetDirectory(){}

    public BottomSheetDirectory(onFileClickListener onFileClickListener){
        this.onFileClickListener = onFileClickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        directoryBinding = FragmentBottomSheetDirectoryBinding.inflate(inflater, container, false);
        View view = directoryBinding.getRoot();
        context = view.getContext();

        initConfig();

        return view;
    }

    private void initConfig(){

        // getArguments() is dereferenced directly, so arguments must be set before the sheet is
        // shown. A missing key gives null text or false for edit.
        titleText = getArguments().getString("title");
        confirmText = getArguments().getString("confirm");
        doEdit = getArguments().getBoolean("edit");
        // Starting empty means that confirming before anything is selected only dismisses the
        // sheet.
        filePath = "";
        directoryBinding.tvTitle.setText(titleText);
        directoryBinding.tvConfirm.setText(confirmText);

        folders = new ArrayList<>();
        filesData = new HashMap<>();
        directory_view = directoryBinding.directoryView;

        fetchDirectory();

        directoryBinding.rlCancel.setOnClickListener(v -> dismiss());

        directoryBinding.rlConfirm.setOnClickListener(v -> {
            if (filePath != null && filePath.length() > 0){
                // true opens DocumentPrepareActivity with isPdf=true; false opens
                // AddWatermarkActivity with doReturn=false. Both receive the selected path as
                // "filePath".
                if (doEdit){
                    Intent intent = new Intent(context, DocumentPrepareActivity.class);
                    intent.putExtra("isPdf", true);
                    intent.putExtra("filePath", filePath);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AddWatermarkActivity.class);
                    intent.putExtra("filePath", filePath);
                    intent.putExtra("doReturn", false);
                    context.startActivity(intent);
                }
            }
            dismiss();
        });

    }

    private void fetchDirectory(){
        String pdfStoragePath = Utils.getPdfStoragePath(context);
        File file = new File(pdfStoragePath);
        File[] allFiles = file.listFiles();
        // The scan runs synchronously during onCreateView, and every listFiles call hits the file
        // system.
        for (File individualFile : allFiles) {
            if (individualFile.isDirectory()) {
                File[] dirFiles = individualFile.listFiles();
                List<String> directories = new ArrayList<>();
                // A subfolder's children are listed one level deep and are not filtered by
                // extension, unlike top-level files.
                for (File individualSubSavedFile : dirFiles) {
                    directories.add(individualSubSavedFile.getAbsolutePath());
                }
                folders.add(individualFile.getAbsolutePath());
                filesData.put(individualFile.getAbsolutePath(), directories);
            } else {
                String individualSavedFilePath = individualFile.getAbsolutePath();
                // The extension is taken from the last dot in the absolute path. For
                // "/x/Report.PDF" that is ".PDF", which lowercases to ".pdf" and passes the
                // contains check.
                int lastIndexOf = individualSavedFilePath.lastIndexOf(".");
                // files without an extension are skipped
                if (lastIndexOf == -1) {
                    continue;
                }
                String fileExt = individualSavedFilePath.substring(lastIndexOf);
                if (fileExt.toLowerCase().contains("pdf")) {
                    folders.add(individualSavedFilePath);
                    filesData.put(individualSavedFilePath, new ArrayList<>());
                }
            }
        }

        // Logs every child path under the "FileSelector" tag at error level. Groups that are files
        // have empty lists and log nothing.
        for (String folder : folders) {
            List<String> directories = filesData.get(folder);
            for (String dir : directories) {
                Log.e(BottomSheetDirectory.TAG, dir);
            }
        }
        Collections.sort(folders, new CustomComparator());
        setUpDirectory();

        // Swaps the progress view for the list once the scan and adapter setup have finished.
        directoryBinding.rlPb.setVisibility(View.GONE);
        directoryBinding.rlContent.setVisibility(View.VISIBLE);
    }

    private void setUpDirectory(){
        ExpandableDirectorySelectAdapter mAdapter = new ExpandableDirectorySelectAdapter(context,
                folders, filesData, filePath -> this.filePath = filePath);
        directory_view.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    // Directories first, then by path
    public class CustomComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            File o1f = new File(o1);
            File o2f = new File(o2);
            if (o1f.isDirectory() && !o2f.isDirectory()) {
                return -1;
            } else if (!o1f.isDirectory() && o2f.isDirectory()) {
                return 1;
            } else {
                return (o1.compareTo(o2));
            }
        }

    }

    /**
     * Callback type for the constructor's listener; it receives the chosen file's path.
     */
    public interface onFileClickListener{
        void onFileSelected(String filePath);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            // design_bottom_sheet is the Material container that holds the sheet's content. When
            // it is present, setHideable(false) stops a drag from hiding the sheet.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                if(bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
            }
        });
        return bottomSheetDialog;
    }
}
