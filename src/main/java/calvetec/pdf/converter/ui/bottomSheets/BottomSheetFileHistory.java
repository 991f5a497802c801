/*
 * Shows the action sheet for one entry in the file history, driven by the "fileName", "filePath",
 * "isFavorite" and "isDir" arguments read in onCreateView. Rename, edit, favourite and move are
 * handed straight to the BottomSheetListenersRoot callback, and each of them closes the sheet.
 * Delete goes through a BottomSheetConfirmExit child sheet, and the file or folder tree is then
 * removed here with File calls. The two compress rows record a choice in option and open
 * FileExplorerActivity to pick a folder; onActivityResult turns that pick into a .zip target for
 * onFileCompress. The more row opens a nested BottomSheetMoreOptions whose callback closes this
 * sheet too.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import calvetec.pdf.converter.databinding.ContentFileHistoryBottomSheetBinding;
import calvetec.pdf.converter.databinding.FragmentBottomSheetFileHistoryBinding;
import calvetec.pdf.converter.interfaces.BottomSheetListenersRoot;
import calvetec.pdf.converter.ui.FileExplorerActivity;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

public class BottomSheetFileHistory extends BottomSheetDialogFragment implements View.OnClickListener {
    private FragmentBottomSheetFileHistoryBinding bottomSheetBinding;
    private ContentFileHistoryBottomSheetBinding contextBinding;
    private Context context;
    private String name;
    private String path;
    /**
     * A value of 1 marks the entry as a favourite; any other value counts as not favourite,
     * including the default 0 used when the argument is absent. It is passed back unchanged to
     * onFileFavorite.
     */
    private int isFav;
    /**
     * The no-argument constructor leaves this null, so every use below checks for null first.
     */
    private BottomSheetListenersRoot bottomSheetListenersRoot;
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    private BottomSheetMoreOptions bottomSheetMoreOptions;
    public BottomSheetFileHistory() {
    }

    public BottomSheetFileHistory(BottomSheetListenersRoot bottomSheetListenersRoot) {
        this.bottomSheetListenersRoot = bottomSheetListenersRoot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removing this fragment from the manager before showing it lets the same instance be
            // shown again. Any exception from either step is printed and swallowed, so the sheet
            // simply does not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bottomSheetBinding = FragmentBottomSheetFileHistoryBinding.inflate(inflater, container, false);
        View view = bottomSheetBinding.getRoot();
        contextBinding = ContentFileHistoryBottomSheetBinding.bind(view);
        context = view.getContext();
        // changeTheme reads both context and contextBinding, so it has to run after both are
        // assigned above.
        changeTheme();
        if (getArguments() != null) {
            name = getArguments().getString("fileName");
            path = getArguments().getString("filePath");
        } else {
            // dismiss() only asks for removal; the setup below still runs, with name and path left
            // null.
            dismiss();
        }
        // This sheet is built here so its arguments carry the same file. When it launches a tool
        // it calls back with 0, and this lambda then closes the history sheet as well.
        bottomSheetMoreOptions = new BottomSheetMoreOptions(position -> dismiss());
        Bundle bundle = new Bundle();
        bundle.putString("fileName", name);
        bundle.putString("filePath", path);
        bottomSheetMoreOptions.setArguments(bundle);
        // Only option 1 from the confirm sheet deletes. Any other value leaves the file untouched
        // and this sheet open.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(option -> {
            if(option == 1){deleteFile();}
        });
        if (getArguments() != null) {
            isFav = getArguments().getInt("isFavorite", 0);
        }
        // Directories hide the move, more, edit and draw rows together with their matching view
        // entries. Both branches set visibility explicitly, so the result does not depend on
        // layout defaults.
        if(getArguments() != null && getArguments().getBoolean("isDir")){
            contextBinding.layoutMove.setVisibility(View.GONE);
            contextBinding.layoutMore.setVisibility(View.GONE);
            contextBinding.layoutEdit.setVisibility(View.GONE);
            contextBinding.layoutDraw.setVisibility(View.GONE);
            contextBinding.viewMove.setVisibility(View.GONE);
            contextBinding.viewMore.setVisibility(View.GONE);
            contextBinding.viewEdit.setVisibility(View.GONE);
            contextBinding.viewDraw.setVisibility(View.GONE);
        }else{
            contextBinding.layoutMove.setVisibility(View.VISIBLE);
            contextBinding.layoutMore.setVisibility(View.VISIBLE);
            contextBinding.layoutEdit.setVisibility(View.VISIBLE);
            contextBinding.layoutDraw.setVisibility(View.VISIBLE);
            contextBinding.viewMove.setVisibility(View.VISIBLE);
            contextBinding.viewMore.setVisibility(View.VISIBLE);
            contextBinding.viewEdit.setVisibility(View.VISIBLE);
            contextBinding.viewDraw.setVisibility(View.VISIBLE);
        }
        if (isFav == 1) {
            contextBinding.tvFav.setText(R.string.remove_fav);
        } else {
            contextBinding.tvFav.setText(R.string.mark_favorite);
        }
        setOnClickListeners();
        return view;
    }

    private void changeTheme(){
        // Only the light theme is tinted. MULTIPLY blends the resolved primaryTextColor into each
        // icon, and other themes keep the icons' own colours.
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int primaryTextColor = typedValue.data;
            contextBinding.icRename.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contextBinding.icEdit.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contextBinding.icHeartAccent.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contextBinding.icFolder24.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contextBinding.icDrawOver.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contextBinding.icCompress.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contextBinding.icCompressShare.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contextBinding.icDelete.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contextBinding.icMoreHoriz24.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
        }
    }
    private void setOnClickListeners(){
        contextBinding.layoutRename.setOnClickListener(this);
        contextBinding.layoutEdit.setOnClickListener(this);
        contextBinding.layoutFav.setOnClickListener(this);
        contextBinding.layoutMove.setOnClickListener(this);
        contextBinding.layoutDraw.setOnClickListener(this);
        contextBinding.layoutCompress.setOnClickListener(this);
        contextBinding.layoutCompressEmail.setOnClickListener(this);
        contextBinding.layoutDelete.setOnClickListener(this);
        contextBinding.layoutMore.setOnClickListener(this);
    }

    /**
     * For a directory, its whole contents are deleted before the directory itself. The
     * listener is notified and the sheet dismissed whether or not the path existed.
     */
    private void deleteFile(){
        File f = new File(path);
        if (f.exists()) {
            // deleteRecursively returns false if any entry in the tree was left behind, so a
            // partly emptied folder still shows the failure toast.
            if (deleteRecursively(f)) {
                Toast.makeText(context,"File deleted successfully",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context,"Delete Failed",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context,"Delete Failed",Toast.LENGTH_SHORT).show();
        }
        if (bottomSheetListenersRoot != null) {
            bottomSheetListenersRoot.onFileDelete();
        }
        dismiss();
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory.
     * Since ok &= always evaluates the recursive call, every child is attempted even after one
     * fails. Example: a folder holding a.pdf and an undeletable b.pdf deletes a.pdf and gets false
     * for b.pdf. Its own delete then fails because b.pdf remains, so the result is false.
     */
    private boolean deleteRecursively(File f) {
        boolean ok = true;
        if (f.isDirectory()) {
            // listFiles returns null on an I/O error; the children are then skipped, and only the
            // entry's own delete decides the result.
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    ok &= deleteRecursively(file);
                }
            }
        }
        // f.delete() is evaluated first in the &&, so the entry itself is still attempted when a
        // child failed.
        return f.delete() && ok;
    }
    @Override
    public void onClick(View view) {
       if(view.getId() == R.id.layout_rename){
           if (bottomSheetListenersRoot != null) {
               // The second argument is the parent folder: "/storage/docs/a.pdf" gives
               // "/storage/docs". path must contain a '/', because lastIndexOf returning -1 would
               // make substring throw.
               bottomSheetListenersRoot.onFileHistoryRename(name,path.substring(0,path.lastIndexOf("/")));
           }
           dismiss();
       }else if(view.getId() == R.id.layout_edit){
           if (bottomSheetListenersRoot != null) {
               bottomSheetListenersRoot.onFileEdit(path);
           }
           dismiss();
       }else if(view.getId() == R.id.layout_fav){
           if (bottomSheetListenersRoot != null) {
               bottomSheetListenersRoot.onFileFavorite(isFav,name,path);
           }
           dismiss();
       }else if(view.getId() == R.id.layout_move){
           if (bottomSheetListenersRoot != null) {
               bottomSheetListenersRoot.onFileMoveToPath(path);
           }
           dismiss();
       }else if(view.getId() == R.id.layout_draw){
           // Draw only shows a toast and leaves the sheet open.
           Toast.makeText(context,getResources().getString(R.string.coming_soon),Toast.LENGTH_SHORT).show();
       }else if(view.getId() == R.id.layout_compress){
           // option records which compress row was tapped. onActivityResult reads it once the
           // folder picker returns.
           option = Constants.OPTION_COMPRESS;
           zipFile();
       }else if(view.getId() == R.id.layout_compress_email){
           option = Constants.OPTION_COMPRESS_AND_EMAIL;
           zipFile();
       }else if(view.getId() == R.id.layout_delete){
           // The isAdded check stops a quick double tap from showing the confirm sheet twice. Its
           // arguments are rebuilt before each show.
           if(!bottomSheetConfirmExit.isAdded()&& !bottomSheetConfirmExit.isVisible()){
               Bundle bundle = new Bundle();
               bundle.putString("header", "Delete File");
               bundle.putString("confirm_text","Delete");
               bundle.putString("cancel_text","Cancel");
               bottomSheetConfirmExit.setArguments(bundle);
               // The confirm sheet uses the child fragment manager, so it is attached to this
               // sheet rather than to the activity.
               bottomSheetConfirmExit.show(getChildFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_DELETE);
           }
       }else if(view.getId() == R.id.layout_more){
           if (bottomSheetMoreOptions != null) {
               // The nested sheet is shown only when it is not already added, for the same
               // double-tap reason as delete.
               if (!bottomSheetMoreOptions.isAdded()) {
                   bottomSheetMoreOptions.show(getChildFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_MORE_OPTIONS);
               }
           }
       }
    }
    private void zipFile(){
        Intent intent = new Intent(context, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_DIR);
        intent.putExtra("selectMultiple", false);
        // Starting the picker from the fragment routes its result to this fragment's
        // onActivityResult, where it is matched by REQ_PICK_DIR.
        startActivityForResult(intent, Constants.REQ_PICK_DIR);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
        }
    }
    private int option;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Constants.REQ_PICK_DIR){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Takes the first entry of "filePaths", the chosen folder, because the picker
                    // was opened with selectMultiple false. This local path shadows the field, so
                    // this.path below is still the source file.
                    String path = data.getExtras().getStringArrayList("filePaths").get(0);
                    // Only the last extension is stripped, and the name field itself is
                    // overwritten. For example, "report.v2.pdf" becomes "report.v2", giving
                    // "<folder>/report.v2.zip"; a name without a dot is kept whole.
                    if(name.lastIndexOf(".") != -1){name = name.substring(0,name.lastIndexOf("."));}
                    path = path+"/"+name+".zip";
                    // Both options call onFileCompress with source and target, and only the final
                    // flag differs: false for plain compress and true for compress-and-email. If
                    // option matches neither, nothing is called, but the sheet still closes.
                    if (option == Constants.OPTION_COMPRESS) {
                        if (bottomSheetListenersRoot != null) {
                            bottomSheetListenersRoot.onFileCompress(this.path, path,false);
                        }
                    }else if(option == Constants.OPTION_COMPRESS_AND_EMAIL){
                        if (bottomSheetListenersRoot != null) {
                            bottomSheetListenersRoot.onFileCompress(this.path, path,true);
                        }
                    }
                    // The sheet closes only after a folder came back. On cancel or missing data it
                    // stays open, so another compress row can be tried.
                    dismiss();
                } else {
                    Toast.makeText(context, getResources().getString(R.string.no_dir_selected), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context, getResources().getString(R.string.no_dir_selected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
