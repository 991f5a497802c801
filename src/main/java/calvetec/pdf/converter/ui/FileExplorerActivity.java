/*
 * Lets the user browse external storage and return either chosen file paths or the currently open
 * folder to the launching activity, under the "filePaths" string-list extra. The pick mode and
 * multi-select flag come from the launching intent, and the storage root is listed only once both
 * storage permissions are granted. Each fetchDirectory call refills the shared files list behind
 * the file adapter and pushes the opened folder onto dir_stack, which feeds the breadcrumb bar.
 * Back and breadcrumb navigation therefore remove entries from dir_stack first and let
 * fetchDirectory push the destination again. File taps collect paths in selectedFiles, which the
 * select button returns.
 */
package calvetec.pdf.converter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.DirectoryAdapter;
import calvetec.pdf.converter.adapters.DirectoryStackAdapter;
import calvetec.pdf.converter.databinding.ActivityFileExplorerBinding;
import calvetec.pdf.converter.models.DirectoryModel;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileExplorerActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "FileExplorerActivity";
    /**
     * Request code checked in onRequestPermissionsResult to recognise the result of this
     * activity's own permission prompt.
     */
    private final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Both permissions must be granted before any directory is listed; allPermissionsGranted
     * checks them in this order.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    private ActivityFileExplorerBinding fileExplorerBinding;
    /**
     * Storage root; it becomes the first breadcrumb entry, labelled "Phone Storage".
     */
    private File root_dir;
    /**
     * Pick mode from the intent: Constants.PICK_FILE lists files and folders, while
     * Constants.PICK_DIR lists only folders and returns the open folder.
     */
    private int type;
    /**
     * Breadcrumb of opened folders, root first; after each fetchDirectory call its last entry is
     * the folder whose contents are in files. The breadcrumb tap handler replaces it with a new
     * list, so the stack adapter is rebuilt at that point.
     */
    private ArrayList<DirectoryModel> dir_stack;
    /**
     * Listing of the open folder, given to directoryAdapter once and then cleared and refilled in
     * place by fetchDirectory.
     */
    private ArrayList<DirectoryModel> files;
    /**
     * Absolute paths of the chosen entries in selection order; holds at most one path when
     * multiple selection is off.
     */
    private ArrayList<String> selectedFiles;
    private DirectoryAdapter directoryAdapter;
    private DirectoryStackAdapter stackAdapter;
    private SearchView searchView;
    private boolean canSelectMultiple = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        fileExplorerBinding = ActivityFileExplorerBinding.inflate(getLayoutInflater());
        setContentView(fileExplorerBinding.getRoot());

        initConfig();
    }

    /**
     * Reads the intent extras, builds both lists and both views, then either lists the storage
     * root or asks for permissions, in which case onRequestPermissionsResult does the first
     * listing.
     */
    private void initConfig() {
        changeTheme();
        setSupportActionBar(fileExplorerBinding.toolbar);
        root_dir = Environment.getExternalStorageDirectory();
        type = getIntent().getExtras().getInt("pick_type");
        canSelectMultiple = getIntent().getExtras().getBoolean("selectMultiple");
        // A pick_type of 0 is treated as PICK_FILE. PICK_DIR picks a storage location, where
        // only folders are listed. The launching intent must carry extras, or getExtras() returns
        // null here.
        if (type == 0)
            type = Constants.PICK_FILE;
        else if (type == Constants.PICK_DIR)
            Toast.makeText(this, "Select storage location", Toast.LENGTH_SHORT).show();
        // The lists must exist before the two setUp calls, which hand them to the adapters.
        selectedFiles = new ArrayList<>();
        dir_stack = new ArrayList<>();
        files = new ArrayList<>();
        setUpDirectoryView();
        setUpFilesView();
        if (allPermissionsGranted()) {
            // The home entry's item count falls back to 0 when the root can't be listed, because
            // listFiles returns null then.
            DirectoryModel home = new DirectoryModel(true, root_dir.getAbsolutePath(),
                    "Phone Storage", root_dir.lastModified(),
                    root_dir.listFiles() == null ? 0 : root_dir.listFiles().length);
            fetchDirectory(home);
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }

        fileExplorerBinding.btnBack.setOnClickListener(this);

        // Select button: in PICK_DIR mode it returns the open folder, and in PICK_FILE mode it
        // returns the collected paths, or cancels when none were chosen.
        fileExplorerBinding.fabSelect.setOnClickListener(v -> {
            if (type == Constants.PICK_DIR) {
                // Storage location: return the currently open directory
                selectedFiles.add(dir_stack.get(dir_stack.size() - 1).getPath());
                Intent returnIntent = new Intent();
                returnIntent.putStringArrayListExtra("filePaths", selectedFiles);
                setResult(8888, returnIntent);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else if (type == Constants.PICK_FILE) {
                // Nothing selected: the caller gets RESULT_CANCELED and no filePaths extra.
                if (selectedFiles.size() == 0) {
                    Intent returnIntent = new Intent();
                    setResult(8888, returnIntent);
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putStringArrayListExtra("filePaths", selectedFiles);
                    setResult(8888, returnIntent);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }
            // Runs after finish() so the slide-down animation applies to this activity's exit.
            overridePendingTransition(R.anim.no_anim, R.anim.anim_bottom_down);
        });

    }

    /**
     * In the light theme the back arrow is tinted with the theme's primaryTextColor, resolved from
     * the attribute into a colour int.
     */
    private void changeTheme() {
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            TypedValue arrowColor = new TypedValue();
            getTheme().resolveAttribute(R.attr.primaryTextColor, arrowColor, true);
            int res_black = arrowColor.data;
            fileExplorerBinding.btnBack.setColorFilter(res_black, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Vertical list of the open folder's entries, given the files list that fetchDirectory later
     * clears, refills and announces with notifyDataSetChanged.
     */
    private void setUpFilesView() {
        LinearLayoutManager fileLayout = new LinearLayoutManager(this);
        fileExplorerBinding.rvFiles.setLayoutManager(fileLayout);
        directoryAdapter = new DirectoryAdapter(this, files, canSelectMultiple, new DirectoryAdapter.onFilesClickListener() {
            @Override
            public void onClicked(DirectoryModel model) {
                // onClicked navigates into the model through fetchDirectory, which also pushes it
                // onto dir_stack.
                fetchDirectory(model);
            }

            @Override
            public void onFileSelected(DirectoryModel model) {
                // Multiple selection toggles the path, so a second tap on the same entry removes
                // it. Single selection replaces the one stored path: tapping a.pdf then b.pdf
                // leaves only b.pdf.
                if (canSelectMultiple) {
                    if (selectedFiles.contains(model.getPath())) {
                        selectedFiles.remove(model.getPath());
                    } else {
                        selectedFiles.add(model.getPath());
                    }
                } else {
                    if (selectedFiles.size() != 0)
                        selectedFiles.remove(0);
                    selectedFiles.add(model.getPath());
                }
            }
        });
        fileExplorerBinding.rvFiles.setAdapter(directoryAdapter);
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT)
            directoryAdapter.setLightMode(true);
        directoryAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the horizontal breadcrumb bar over the current dir_stack object; it is called again
     * whenever dir_stack is replaced by a new list.
     */
    private void setUpDirectoryView() {
        LinearLayoutManager hlayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fileExplorerBinding.rvDirPath.setLayoutManager(hlayout);
        stackAdapter = new DirectoryStackAdapter(this, dir_stack, model -> {
            // Breadcrumb tap keeps the entries up to and including the tapped one, e.g. [Phone
            // Storage, DCIM, Camera] with DCIM tapped gives [Phone Storage, DCIM]. subList is only
            // a view of the old list, so it is copied into a new one.
            List<DirectoryModel> subStack = dir_stack.subList(0, dir_stack.indexOf(model) + 1);
            dir_stack = new ArrayList<>(subStack);
            setUpDirectoryView();
            // The tapped entry is removed because fetchDirectory pushes it again, so it ends up on
            // the stack once.
            fetchDirectory(dir_stack.remove(dir_stack.size() - 1));
        });
        fileExplorerBinding.rvDirPath.setAdapter(stackAdapter);
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT)
            stackAdapter.setLightMode(true);
        stackAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the folder's non-hidden children into files, sorted folders first, then pushes the
     * folder onto dir_stack and shows its name. Callers must remove the folder from dir_stack
     * beforehand if it is already there. Everything runs on the calling thread, so the progress
     * view is shown and hidden within this one call.
     */
    private void fetchDirectory(DirectoryModel model) {
        fileExplorerBinding.rlProgress.setVisibility(View.VISIBLE);
        // Collapsing the search view clears its query, so a filter typed in one folder does not
        // carry over to the next listing.
        if (searchView != null)
            searchView.setIconified(true);
        files.clear();
        DirectoryModel parent_dir;
        // listFiles returns null when the path can't be listed as a folder; the listing is then
        // left empty.
        File[] children = new File(model.getPath()).listFiles();
        if (children != null) {
            for (File child : children) {
                if (!child.isHidden()) {
                    // In PICK_DIR mode plain files are skipped entirely.
                    if (type == Constants.PICK_DIR) {
                        if (child.isDirectory()) {
                            parent_dir = new DirectoryModel();
                            parent_dir.setDirectory(child.isDirectory());
                            parent_dir.setName(child.getName());
                            parent_dir.setPath(child.getAbsolutePath());
                            parent_dir.setLast_date(child.lastModified());
                            // The count covers the child's direct entries, hidden ones included,
                            // or is 0 when the child can't be listed.
                            if (child.listFiles() != null) {
                                parent_dir.setNum_files(child.listFiles().length);
                            } else {
                                parent_dir.setNum_files(0);
                            }
                            files.add(parent_dir);
                        }
                    } else {
                        parent_dir = new DirectoryModel();
                        parent_dir.setDirectory(child.isDirectory());
                        parent_dir.setName(child.getName());
                        parent_dir.setPath(child.getAbsolutePath());
                        parent_dir.setLast_date(child.lastModified());
                        // num_files is set only for folders; plain files keep whatever the model
                        // was constructed with.
                        if (child.isDirectory()) {
                            if (child.listFiles() != null) {
                                parent_dir.setNum_files(child.listFiles().length);
                            } else {
                                parent_dir.setNum_files(0);
                            }
                        }
                        files.add(parent_dir);
                    }
                }
            }
        }
        // Sorted before notifyDataSetChanged so the adapter redraws in final order.
        Collections.sort(files, new CustomFileComparator());
        directoryAdapter.notifyDataSetChanged();
        fileExplorerBinding.rlProgress.setVisibility(View.GONE);

        // Pushed after the listing so the breadcrumb's last item is the folder just shown;
        // scrolling to it keeps it visible when the path is long.
        dir_stack.add(model);
        stackAdapter.notifyDataSetChanged();
        fileExplorerBinding.rvDirPath.scrollToPosition(dir_stack.size() - 1);
        fileExplorerBinding.tvDirName.setText(model.getName());
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is routed here, and it behaves like the system back key.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_file_directory, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Kept in a field so fetchDirectory can collapse the search on navigation; it stays null
        // until the menu is created.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke filters the current listing through the adapter's Filter;
                // submitting adds nothing further.
                directoryAdapter.getFilter().filter(newText);
                return false;
            }
        });

        return true;
    }

    /**
     * Returns false at the first permission not yet granted.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Permissions are re-checked instead of reading grantResults. When granted, the
            // storage root is listed as in initConfig; otherwise the activity closes with a toast.
            if (allPermissionsGranted()) {
                DirectoryModel home = new DirectoryModel(true, root_dir.getAbsolutePath(),
                        "Phone Storage", root_dir.lastModified(),
                        root_dir.listFiles() != null ? root_dir.listFiles().length : 0);
                fetchDirectory(home);
            } else {
                finish();
                overridePendingTransition(R.anim.no_anim, R.anim.anim_bottom_down);
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // With more than one breadcrumb, the current folder is popped, then the parent is popped
        // and handed to fetchDirectory, which pushes it back: [Phone Storage, DCIM] becomes [Phone
        // Storage]. At the root the picker closes with RESULT_CANCELED.
        if (dir_stack.size() > 1) {
            dir_stack.remove(dir_stack.size() - 1);
            fetchDirectory(dir_stack.remove(dir_stack.size() - 1));
        }
        else {
            Intent returnIntent = new Intent();
            setResult(8888, returnIntent);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
            overridePendingTransition(R.anim.no_anim, R.anim.anim_bottom_down);
        }
    }

    /**
     * Comparator to sort Folders/Files.
     * If both are Folder sort by Name
     * Folder high priority than Files.
     */
    public static class CustomFileComparator implements Comparator<DirectoryModel> {
        /**
         * Folders sort before files, and within each group names compare after toLowerCase. For
         * example, folder Zip, file b.pdf and file A.pdf sort as Zip, A.pdf, b.pdf.
         */
        @Override
        public int compare(DirectoryModel f1, DirectoryModel f2) {
            if (f1.isDirectory() && f2.isDirectory()) {
                return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
            } else if (f1.isDirectory() && !f2.isDirectory()) {
                return -1;
            } else if (!f1.isDirectory() && f2.isDirectory()) {
                return 1;
            } else {
                return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
            }
        }
    }


}
