/*
 * Shows the app's PDF storage folder as an expandable list of top-level folders, each grouped with
 * the PDFs directly inside it, plus the top-level PDFs, with search, sort, new-folder and tool
 * shortcut controls and a rating prompt. fetchDirectory starts the FetchDirectory background task,
 * which rebuilds a database index of the scanned entries and renders first-page thumbnails, then
 * copies its results into the lists the adapter was built on and redraws. Search installs a second
 * adapter over filtered copies, and sortList reorders the current adapter's group list with the
 * two comparators, folders first. Tools that need an input file store the chosen tool in option
 * before opening the file picker, whose result returns through onActivityResult.
 */
package calvetec.pdf.converter.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.ExpandableDirectoryAdapter;
import calvetec.pdf.converter.adapters.FileConvertOptionsAdapter;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.databinding.FragmentFileHistoryBinding;
import calvetec.pdf.converter.interfaces.OnFileDirectoryReloadListener;
import calvetec.pdf.converter.models.DbDirectoryModel;
import calvetec.pdf.converter.models.FileHistoryModel;
import calvetec.pdf.converter.models.FileModel;
import calvetec.pdf.converter.models.FolderModel;
import calvetec.pdf.converter.ui.AddWatermarkActivity;
import calvetec.pdf.converter.ui.CompressFileActivity;
import calvetec.pdf.converter.ui.DocumentEditActivity;
import calvetec.pdf.converter.ui.ExcelToPdfActivity;
import calvetec.pdf.converter.ui.ExtractImagesActivity;
import calvetec.pdf.converter.ui.FileExplorerActivity;
import calvetec.pdf.converter.ui.ImageToPdfActivity;
import calvetec.pdf.converter.ui.InvertPdfActivity;
import calvetec.pdf.converter.ui.LockFileActivity;
import calvetec.pdf.converter.ui.MergePDFActivity;
import calvetec.pdf.converter.ui.OCRActivity;
import calvetec.pdf.converter.ui.PDFViewerActivity;
import calvetec.pdf.converter.ui.PdfToJpegActivity;
import calvetec.pdf.converter.ui.RemoveDuplicatesActivity;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetCreateFolder;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for the three toolbar icons, registered in initConfig, and for
 * child rows of the expandable list, registered in fetchDirectory each time a new adapter is
 * built.
 */
public class FileHistoryFragment extends Fragment implements ExpandableListView.OnChildClickListener, View.OnClickListener {

    private final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Both storage permissions are checked together by allPermissionsGranted; every toolbar action
     * asks for both again when either one is missing.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private FragmentFileHistoryBinding fileHistoryBinding;
    private Context context;
    private ExpandableDirectoryAdapter adapter;
    /**
     * groupData and childData are the lists the main adapter reads, and each rescan replaces them
     * with new empty instances. The temp pair holds search results and is cleared, not replaced,
     * on each search.
     */
    private List<FileHistoryModel> groupData, tempGroupData;
    private HashMap<FileHistoryModel, List<FileModel>> childData, tempChildData;
    private static final String TAG = "FileHistoryFragment";
    /**
     * 1 means the next tap sorts ascending with the sort icon unrotated, and -1 means descending
     * with the icon turned 180 degrees. Because the field is static, every instance of this
     * fragment shares the value.
     */
    private static int SORT_DIRECTION = 1;
    private BottomSheetCreateFolder bottomSheetCreateFolder;
    private FragmentManager fragmentManager;
    /**
     * Set from onPreExecute until the end of onPostExecute of a scan; the new-folder, search and
     * sort buttons do nothing while it is true.
     */
    private boolean isFetching = false;
    private AppDatabase mDb;
    private Session session;
    // 0 = watermark, 1 = OCR, 2 = lock, 3 = edit
    private int option;
    /**
     * Tracks whether the search bar is showing; only the search icon toggles it.
     */
    private boolean showSearch;

    public FileHistoryFragment() {
        // required empty constructor
        showSearch = false;
    }

    public static FileHistoryFragment getInstance() {
        return new FileHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fileHistoryBinding = FragmentFileHistoryBinding.inflate(inflater, container, false);
        context = fileHistoryBinding.getRoot().getContext();
        // A request is made when either permission is missing, but initConfig still runs right
        // away, so the first scan may find nothing readable; onRequestPermissionsResult rescans
        // once both are granted.
        if (!allPermissionsGranted()) {
            ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
        initConfig();
        return fileHistoryBinding.getRoot();
    }

    /**
     * Returns false at the first permission that is not granted and true only when both are.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_OPEN_PDF is the request code used when opening the PDF viewer. A successful return
        // rescans, since the file may have been changed there.
        if (requestCode == Constants.REQ_OPEN_PDF && resultCode == Activity.RESULT_OK) {
            fetchDirectory();
        } else if (requestCode == Constants.REQ_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> filePaths = data.getExtras().getStringArrayList("filePaths");
                try {
                    // Only the first picked path is used. A missing or empty list throws here, and
                    // a path with no dot makes lastIndexOf return -1 so substring(-1) throws; both
                    // land in the catch and show the unsupported-type toast.
                    String path = filePaths.get(0);
                    // The extension runs from the last dot and is lowercased before a containment
                    // test, so "/docs/Scan.PDF" yields ".pdf" and passes the PDF checks below.
                    String extension = path.substring(path.lastIndexOf(".")).toLowerCase();
                    // option was set just before the chooser opened. Watermark and lock accept PDFs
                    // only; OCR and edit also accept images, though the toast still says the file
                    // is not a PDF.
                    if (option == Constants.OPTION_WATERMARK) {
                        if (!extension.contains("pdf")) {
                            Toast.makeText(context, context.getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent a = new Intent(context, AddWatermarkActivity.class);
                            a.putExtra("filePath", path);
                            a.putExtra("doReturn", false);
                            context.startActivity(a);
                        }
                    } else if (option == Constants.OPTION_LOCK) {
                        if (!extension.contains("pdf")) {
                            Toast.makeText(context, context.getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent a = new Intent(context, LockFileActivity.class);
                            a.putExtra("filePath", path);
                            startActivity(a);
                        }
                    } else if (option == Constants.OPTION_OCR) {
                        if (!(extension.contains("pdf") || Utils.isImage(path))) {
                            Toast.makeText(context, context.getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent a = new Intent(context, OCRActivity.class);
                            a.putExtra("filePath", path);
                            startActivity(a);
                        }
                    } else if (option == Constants.OPTION_EDIT) {
                        if (!(extension.contains("pdf") || Utils.isImage(path))) {
                            Toast.makeText(context, context.getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent a = new Intent(context, DocumentEditActivity.class);
                            a.putExtra("isPdf", true);
                            a.putExtra("filePath", path);
                            context.startActivity(a);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "This file type is not supported", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(context, context.getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Fills allow or deny for each of the two permissions by checking them again,
            // independent of the grantResults array passed in.
            Bundle permissionBundle = new Bundle();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                permissionBundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "allow");
            } else {
                permissionBundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "deny");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                permissionBundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "allow");
            } else {
                permissionBundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "deny");
            }
            // A rescan runs only when both permissions are now granted; otherwise the empty-state
            // view is shown with a toast.
            if (allPermissionsGranted()) {
                fetchDirectory();
            } else {
                fileHistoryBinding.rlNoFiles.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Allow Permissions to read files", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void fetchDirectory() {
        // The four lists are replaced before the task is built because FetchDirectory captures
        // groupData and childData as its targets when constructed. The adapter below is then built
        // over those same instances, so when the task fills them and calls notifyDataSetChanged
        // the new scan appears; until then the list is empty.
        groupData = new ArrayList<>();
        tempGroupData = new ArrayList<>();
        childData = new HashMap<>();
        tempChildData = new HashMap<>();
        String path = Utils.getPdfStoragePath(context);
        fileHistoryBinding.rlProgress.setVisibility(View.VISIBLE);
        // execute returns at once; the results arrive later in onPostExecute on the main thread,
        // so the adapter set up below starts out empty.
        new FetchDirectory(path).execute();
        adapter = new ExpandableDirectoryAdapter(getActivity(), context, getChildFragmentManager(), groupData, childData, new OnFileDirectoryReloadListener() {
            @Override
            public void onReload() {
                Log.e("RENAME", "RELOAD");
                // The adapter asks for a rescan through onReload; it runs on the UI thread and
                // only while the fragment still has an activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> fetchDirectory());
                }
            }

            @Override
            public void openPdfViewer(String path, String title) {
                Intent a = new Intent(context, PDFViewerActivity.class);
                a.putExtra("fileName", title);
                a.putExtra("filePath", path);
                // Started for a result so that an OK return from the viewer triggers a rescan in
                // onActivityResult.
                startActivityForResult(a, Constants.REQ_OPEN_PDF);
            }
        });
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            adapter.setLightMode();
        }
        fileHistoryBinding.expDirectory.setAdapter(adapter);
        fileHistoryBinding.expDirectory.setOnChildClickListener(this);
    }

    /**
     * Order matters: session and mDb are set before fetchDirectory runs, because the scan task
     * reads mDb in the background and onPostExecute reads session.
     */
    private void initConfig() {
        changeTheme();
        session = new Session(context);
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_PAGE, "files");
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_NAVI_CLICK, bundle);
        mDb = AppDatabase.getInstance(context);
        // The activity's fragment manager hosts the create-folder bottom sheet shown from onClick.
        fragmentManager = getActivity().getSupportFragmentManager();
        fileHistoryBinding.icNewFolder.setOnClickListener(this);
        fileHistoryBinding.icSearch.setOnClickListener(this);
        fileHistoryBinding.icSort.setOnClickListener(this);
        fetchDirectory();
        initFileOptions();
        fileHistoryBinding.rateNow.setOnClickListener(v -> {
            // A rating of zero means no star was chosen; it is rejected with a toast, and the
            // stored rating state and the prompt stay as they are.
            if (fileHistoryBinding.ratingBar.getRating() == 0f) {
                Toast.makeText(context, "Invalid Rating", Toast.LENGTH_SHORT).show();
            } else {
                // Only ratings strictly above the session threshold open the in-app review; with a
                // threshold of 3, a rating of 4 opens it while 3 only shows a thank-you. The
                // prompt is hidden in both cases.
                if (fileHistoryBinding.ratingBar.getRating() > session.getRatingThreshold()) {
                    ReviewManager manager = ReviewManagerFactory.create(context);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    // If requesting the review info or launching the flow fails, the store listing
                    // for this app's package is opened through a market URI instead.
                    request.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // We can get the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                            flow.addOnCompleteListener(task1 -> {
                                if (task1.isSuccessful()) {
                                    Toast.makeText(context, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
                                } else {
                                    //Issue with the in app flow
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                                }
                            });
                        }
                        else {
                            //Issue with request review flow
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                        }
                    });
                    // Stored as soon as the request starts, before its result arrives; lower
                    // ratings and Rate Later both store 0 instead.
                    session.setShowRating(2);
                } else {
                    Toast.makeText(context, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                    session.setShowRating(0);
                }
                fileHistoryBinding.rateUsContainer.setVisibility(View.GONE);
            }
        });
        fileHistoryBinding.rateLater.setOnClickListener(view -> {
            session.setShowRating(0);
            fileHistoryBinding.rateUsContainer.setVisibility(View.GONE);
        });
        // After a folder is created, onReload rescans so the new folder appears; this sheet never
        // opens the viewer, so that callback is empty.
        bottomSheetCreateFolder = new BottomSheetCreateFolder(new OnFileDirectoryReloadListener() {
            @Override
            public void onReload() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> fetchDirectory());
                }
            }

            @Override
            public void openPdfViewer(String path, String title) {

            }
        });
        fileHistoryBinding.etvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TEXT", s.toString());
                // Each keystroke filters the full scan again with the lowercased text, so deleting
                // characters widens the results as well.
                String query = s.toString().toLowerCase();
                searchAndDisplayResult(query);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void changeTheme() {
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            fileHistoryBinding.icNewFolder.setImageResource(R.drawable.ic_new_folder_light);
            fileHistoryBinding.icSort.setImageResource(R.drawable.ic_sort_light);
            fileHistoryBinding.icSearch.setImageResource(R.drawable.ic_search_light);
        }
    }

    private void initFileOptions() {
        // The order of this list is the order of the tools on screen, and the click lambda maps a
        // tapped position back to its code through the same list.
        ArrayList<Integer> optionsList = new ArrayList<>(Arrays.asList(
                Constants.FileOptions.OPT_PDF_TO_JPEG, Constants.FileOptions.OPT_IMG_TO_PDF,
                Constants.FileOptions.OPT_EXCEL_TO_PDF, Constants.FileOptions.OPT_EXTRACT_IMAGES,
                Constants.FileOptions.OPT_COMPRESS_FILE, Constants.FileOptions.OPT_EXTRACT_TEXT,
                Constants.FileOptions.OPT_INVERT_PDF, Constants.FileOptions.OPT_REMOVE_COPIES,
                Constants.FileOptions.OPT_EDIT_FILE, Constants.FileOptions.OPT_ADD_WATERMARK,
                Constants.FileOptions.OPT_LOCK_FILE, Constants.FileOptions.OPT_MERGE_PDF));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        fileHistoryBinding.rvOptions.setLayoutManager(layoutManager);
        FileConvertOptionsAdapter adapter = new FileConvertOptionsAdapter(context, optionsList, pos -> {
            if (optionsList.get(pos) == Constants.FileOptions.OPT_PDF_TO_JPEG) {
                Intent a = new Intent(context, PdfToJpegActivity.class);
                startActivity(a);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_IMG_TO_PDF) {
                Intent a = new Intent(context, ImageToPdfActivity.class);
                startActivity(a);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_EXCEL_TO_PDF) {
                Intent a = new Intent(context, ExcelToPdfActivity.class);
                startActivity(a);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_EXTRACT_IMAGES) {
                Intent a = new Intent(context, ExtractImagesActivity.class);
                startActivity(a);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_COMPRESS_FILE) {
                Intent a = new Intent(context, CompressFileActivity.class);
                startActivity(a);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_EXTRACT_TEXT) {
                // Tools that need a picked file store which one in option and return through
                // onActivityResult under REQ_PICK_FILE.
                option = Constants.OPTION_OCR;
                // showDirectoryChooser must come after option is set, since onActivityResult reads
                // option to decide which tool to open.
                showDirectoryChooser(false);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_INVERT_PDF) {
                Intent a = new Intent(context, InvertPdfActivity.class);
                startActivity(a);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_REMOVE_COPIES) {
                Intent a = new Intent(context, RemoveDuplicatesActivity.class);
                startActivity(a);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_EDIT_FILE) {
                option = Constants.OPTION_EDIT;
                showDirectoryChooser(false);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_ADD_WATERMARK) {
                option = Constants.OPTION_WATERMARK;
                showDirectoryChooser(false);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_LOCK_FILE) {
                option = Constants.OPTION_LOCK;
                showDirectoryChooser(false);
            } else if (optionsList.get(pos) == Constants.FileOptions.OPT_MERGE_PDF) {
                Intent a = new Intent(context, MergePDFActivity.class);
                startActivity(a);
            }
        });
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            adapter.setLightMode();
        }
        fileHistoryBinding.rvOptions.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * isMulti is passed on as selectMultiple; every caller here passes false, which matches
     * onActivityResult reading only the first path.
     */
    private void showDirectoryChooser(boolean isMulti) {
        Intent a = new Intent(context, FileExplorerActivity.class);
        // The picked paths come back in onActivityResult under REQ_PICK_FILE.
        a.putExtra("pick_type", Constants.PICK_FILE);
        a.putExtra("selectMultiple", isMulti);
        startActivityForResult(a, Constants.REQ_PICK_FILE);
        // The slide-up animation is applied only while the fragment is attached to an activity.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
        }
    }

    /**
     * Rebuilds tempGroupData and tempChildData from the full scan and installs a new adapter over
     * them, leaving groupData and childData untouched so they can be filtered again on the next
     * keystroke.
     */
    private void searchAndDisplayResult(String query) {
        logClickEvents(EventConstants.Properties.PROP_ACTION, "search");
        tempGroupData.clear();
        tempChildData.clear();
        fileHistoryBinding.rlProgress.setVisibility(View.VISIBLE);
        // Folders match on their folder name and files on their file name, as a case-insensitive
        // substring of the already lowercased query; "rep" keeps "Report.pdf", and an empty query
        // keeps every folder and file. Entries with any other type are not copied.
        for (FileHistoryModel model : groupData) {
            if (model.getType() == 1) {
                String folderName = model.getFolderModel().getFolderName();
                if (folderName.toLowerCase().contains(query)) {
                    tempGroupData.add(model);
                    // A matching folder brings all of its children, not just matching ones; a
                    // folder with no PDFs is listed without a child entry.
                    if (childData.get(model).size() > 0) {
                        tempChildData.put(model, childData.get(model));
                    }
                }
            } else {
                if (model.getType() == 2) {
                    String fileName = model.getFileModel().getFileName();
                    if (fileName.toLowerCase().contains(query)) {
                        tempGroupData.add(model);
                    }
                }
            }
        }
        // The adapter field now refers to this filtered adapter, so sortList works on the search
        // results until the next rescan installs a fresh adapter.
        adapter = new ExpandableDirectoryAdapter(getActivity(), context, getChildFragmentManager(), tempGroupData, tempChildData, new OnFileDirectoryReloadListener() {
            @Override
            public void onReload() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> fetchDirectory());
                }
            }

            @Override
            public void openPdfViewer(String path, String title) {
                Intent a = new Intent(context, PDFViewerActivity.class);
                a.putExtra("fileName", title);
                a.putExtra("filePath", path);
                startActivityForResult(a, Constants.REQ_OPEN_PDF);
            }
        });
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            adapter.setLightMode();
        }
        fileHistoryBinding.expDirectory.setAdapter(adapter);
        // The filter runs synchronously on the main thread, so the progress view is shown and
        // hidden within the same call.
        fileHistoryBinding.rlProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only logs the group's type; returning true marks the click as handled so the list does
        // nothing further with it.
        Log.e(TAG, String.valueOf(groupData.get(groupPosition).getType()));
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ic_new_folder) {
            // isAdded prevents showing the same bottom sheet instance twice, and the null check
            // covers taps before initConfig has created it.
            if (!isFetching && bottomSheetCreateFolder != null && !bottomSheetCreateFolder.isAdded()) {
                if (allPermissionsGranted()) {
                    logClickEvents(EventConstants.Properties.PROP_ACTION, "NewFolder");
                    bottomSheetCreateFolder.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_ADD_NEW_FOLDER);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                }
            }
        } else if (id == R.id.ic_search) {
            if (!isFetching) {
                if (allPermissionsGranted()) {
                    // Filtering with an empty query restores every folder and file whenever the
                    // bar is opened or closed, while the typed text itself stays in the field.
                    searchAndDisplayResult("");
                    if (showSearch) {
                        fileHistoryBinding.etvSearch.clearFocus();
                        showSearch = false;
                        fileHistoryBinding.rlSearch.setVisibility(View.GONE);
                    } else {
                        fileHistoryBinding.etvSearch.requestFocus();
                        showSearch = true;
                        fileHistoryBinding.rlSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                }
            }
        } else if (id == R.id.ic_sort) {
            if (!isFetching) {
                if (allPermissionsGranted()) {
                    sortList();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                }
            }
        }
    }

    /**
     * When session.showRating() is 1, the entry at index 1 of groupData is removed before sorting
     * and a new empty FileHistoryModel is inserted at index 1 afterwards, so that row keeps its
     * position instead of being ordered by name. The direction flag and icon rotation then flip
     * for the next tap.
     */
    private void sortList() {
        logClickEvents(EventConstants.Properties.PROP_ACTION, "sort");
        if (SORT_DIRECTION == 1) {
            if (groupData.size() > 0) {
                if (session.showRating() == 1) {
                    groupData.remove(1);
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
                }
                // Sorts the list returned by the current adapter's getGroupData, which after a
                // search is the adapter built over the filtered lists.
                Collections.sort(adapter.getGroupData(), new CustomDescendingComparator());
                if (session.showRating() == 1) {
                    groupData.add(1, new FileHistoryModel());
                }
            }
            SORT_DIRECTION = -1;
            fileHistoryBinding.icSort.setRotation(180f);
        } else {
            if (groupData.size() > 0) {
                if (session.showRating() == 1) {
                    groupData.remove(1);
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
                }
                Collections.sort(adapter.getGroupData(), new CustomAscendingComparator());
                if (session.showRating() == 1) {
                    groupData.add(1, new FileHistoryModel());
                }
            }
            SORT_DIRECTION = 1;
            fileHistoryBinding.icSort.setRotation(0f);
        }
        // The final redraw covers both the sort and the reinserted row; the earlier one only
        // followed the removal.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
        }
    }

    /**
     * Wraps a single key and value in a bundle and logs it under the file-page event.
     */
    private void logClickEvents(String action, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(action, value);
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_FILE_PAGE, bundle);
    }

    public void hideKeyboard(Activity activity) {
        // Works only with an attached activity, since both the input service and the focused view
        // come from it.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Folders (type 1) always come before files (type 2). Within a type, names are compared in
     * reverse with String.compareTo, which is case-sensitive: "b.pdf" comes before "a.pdf", and
     * "a.pdf" before "Z.pdf" because lowercase letters compare higher.
     */
    public static class CustomDescendingComparator implements Comparator<FileHistoryModel> {
        @Override
        public int compare(FileHistoryModel o1, FileHistoryModel o2) {
            if (o1.getType() == 1 && o2.getType() == 2) {
                return -1;
            } else if (o1.getType() == 1 && o2.getType() == 1) {
                return o2.getFolderModel().getFolderName().compareTo(o1.getFolderModel().getFolderName());
            } else if (o1.getType() == 2 && o2.getType() == 1) {
                return 1;
            } else {
                // Any pair not matched above, including two files, is ordered by file name here.
                return o2.getFileModel().getFileName().compareTo(o1.getFileModel().getFileName());
            }
        }
    }

    /**
     * Uses the same folder-first grouping with names in natural order, so "Z.pdf" sorts before
     * "a.pdf" because uppercase letters compare lower.
     */
    public static class CustomAscendingComparator implements Comparator<FileHistoryModel> {
        @Override
        public int compare(FileHistoryModel o1, FileHistoryModel o2) {
            if (o1.getType() == 1 && o2.getType() == 2) {
                return -1;
            } else if (o1.getType() == 1 && o2.getType() == 1) {
                return o1.getFolderModel().getFolderName().compareTo(o2.getFolderModel().getFolderName());
            } else if (o1.getType() == 2 && o2.getType() == 1) {
                return 1;
            } else {
                return o1.getFileModel().getFileName().compareTo(o2.getFileModel().getFileName());
            }
        }
    }

    /**
     * Scans the storage directory and, for each top-level folder, only the files directly inside
     * it; deeper levels are not visited and files without a PDF extension are skipped.
     */
    private class FetchDirectory extends AsyncTask<String, Void, Void> {

        private final String path;
        // Filled off the main thread and only copied into the adapter's lists in onPostExecute.
        private final List<FileHistoryModel> groupData = new ArrayList<>();
        private final HashMap<FileHistoryModel, List<FileModel>> childData = new HashMap<>();
        // The lists the adapter held when this task was made; a later rescan leaves them unused.
        private final List<FileHistoryModel> targetGroupData = FileHistoryFragment.this.groupData;
        private final HashMap<FileHistoryModel, List<FileModel>> targetChildData = FileHistoryFragment.this.childData;

        public FetchDirectory(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(String... strings) {
            // This runs on a background thread and fills this task's own groupData and childData.
            // They are copied into the adapter's lists and redrawn in onPostExecute on the main thread.
            File directory = new File(path);
            // listFiles returns null when the path cannot be listed; the scan then adds nothing
            // and leaves the database untouched, and onPostExecute shows the empty state.
            File[] files = directory.listFiles();
            if (files != null) {
                // The index table is wiped only after a successful listing and then refilled row
                // by row, so it mirrors this scan alone.
                mDb.directoryDao().deleteAllRecords();
                for (File file : files) {
                    int isFav = 0;
                    // Favorites are looked up by file name alone, not by full path.
                    if (mDb.favoritesDao().getEntry(file.getName()) > 0) {
                        isFav = 1;
                    }
                    if (file.isDirectory()) {
                        // Adds up the byte lengths of only the PDFs kept in this folder, for the
                        // folder's displayed size.
                        int folderSize = 0;
                        FolderModel folderModel = new FolderModel();
                        folderModel.setFolderName(file.getName());
                        folderModel.setFolderPath(file.getAbsolutePath());
                        folderModel.setId(file.lastModified());
                        folderModel.setIsFavorite(isFav);
                        DbDirectoryModel dbDirectoryModel = new DbDirectoryModel();
                        dbDirectoryModel.setName(file.getName());
                        dbDirectoryModel.setPath(file.getAbsolutePath());
                        dbDirectoryModel.setType("folder");
                        dbDirectoryModel.setParentPath(file.getParent());
                        mDb.directoryDao().insertFile(dbDirectoryModel);
                        List<FileModel> fileModels = new ArrayList<>();
                        File[] directoryFiles = file.listFiles();
                        if (directoryFiles != null) {
                            for (File directoryFile : directoryFiles) {
                                String filePath = directoryFile.getAbsolutePath();
                                // The extension is everything from the last dot of the absolute
                                // path. The match ignores case and accepts any extension that
                                // contains "pdf".
                                int pos = filePath.lastIndexOf(".");
                                if (pos != -1) {
                                    String ext = filePath.substring(pos).toLowerCase();
                                    if (ext.contains("pdf")) {
                                        FileModel fileModel = new FileModel();
                                        fileModel.setId(directoryFile.lastModified());
                                        fileModel.setFileName(directoryFile.getName());
                                        fileModel.setFilePath(directoryFile.getAbsolutePath());
                                        fileModel.setIsFavorite(mDb.favoritesDao().getEntry(directoryFile.getName()) > 0 ? 1 : 0);
                                        // The base name without its extension names the cached
                                        // thumbnail: "report.pdf" inside a folder maps to
                                        // report.png in the image cache, while top-level files use
                                        // .jpg instead. A name with no dot leaves name empty.
                                        String name = "";
                                        if (fileModel.getFileName().lastIndexOf(".") != -1) {
                                            name = fileModel.getFileName().substring(0, fileModel.getFileName().lastIndexOf("."));
                                        }
                                        String imagePath = Utils.getImageCachePath(context) + "/" + name + ".png";
                                        File imageFile = new File(imagePath);
                                        DbDirectoryModel fileDbModel = new DbDirectoryModel();
                                        fileDbModel.setName(directoryFile.getName());
                                        fileDbModel.setPath(directoryFile.getAbsolutePath());
                                        fileDbModel.setParentPath(directoryFile.getParent());
                                        // The thumbnail path is stored in the index even if the
                                        // image is never written below.
                                        fileDbModel.setThumbnail(imagePath);
                                        fileDbModel.setType("file");
                                        mDb.directoryDao().insertFile(fileDbModel);
                                        folderSize += directoryFile.length();
                                        fileModel.setSize(Utils.humanReadableByteCountSI(directoryFile.length()));
                                        fileModel.setCreatedAt(directoryFile.lastModified());
                                        try {
                                            // Opens the PDF to read its page count and render page
                                            // one at the page's own width and height. Any failure
                                            // here leaves the page count and thumbnail unset, but
                                            // the file is still listed.
                                            ParcelFileDescriptor fileDescriptor =
                                                    ParcelFileDescriptor.open(new File(fileModel.getFilePath()), ParcelFileDescriptor.MODE_READ_ONLY);
                                            PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
                                            if (pdfRenderer.getPageCount() > 0) {
                                                PdfRenderer.Page page = pdfRenderer.openPage(0);
                                                Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                                                page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                                fileModel.setNumPages(pdfRenderer.getPageCount());
                                                // The first page is rendered even when a cached
                                                // image already exists; an existing cache file is
                                                // reused as is and is not rewritten.
                                                if (imageFile.exists()) {
                                                    fileModel.setThumbPath(imagePath);
                                                } else {
                                                    FileOutputStream out = null;
                                                    try {
                                                        out = new FileOutputStream(imageFile);
                                                        b.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
                                                        fileModel.setThumbPath(imagePath);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        try {
                                                            if (out != null) {
                                                                out.close();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                // The bitmap and page are released before the
                                                // renderer closes; a document with zero pages skips
                                                // straight to closing the renderer.
                                                b.recycle();
                                                page.close();
                                            }
                                            pdfRenderer.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        fileModels.add(fileModel);
                                    }
                                }
                            }
                        }
                        // Counts only the PDFs kept above, so a folder holding a.pdf, notes.txt
                        // and c.pdf gets 2.
                        folderModel.setNumFiles(fileModels.size());
                        folderModel.setSize(Utils.humanReadableByteCountSI(folderSize));
                        folderModel.setCreatedAt(file.lastModified());
                        // This same instance is the childData key, so the folder's children are
                        // found later by the group object itself.
                        FileHistoryModel fileHistoryModel = new FileHistoryModel(file.lastModified(), folderModel);
                        groupData.add(fileHistoryModel);
                        childData.put(fileHistoryModel, fileModels);
                    } else {
                        // Top-level files follow the same extension rule and thumbnail steps as
                        // the files inside folders, without adding to any folder size.
                        String filePath = file.getAbsolutePath();
                        int pos = filePath.lastIndexOf(".");
                        if (pos != -1) {
                            String ext = filePath.substring(pos).toLowerCase();
                            if (ext.contains("pdf")) {
                                FileModel fileModel = new FileModel();
                                fileModel.setId(file.lastModified());
                                fileModel.setFileName(file.getName());
                                fileModel.setFilePath(file.getAbsolutePath());
                                fileModel.setIsFavorite(isFav);
                                String name = "";
                                if (fileModel.getFileName().lastIndexOf(".") != -1) {
                                    name = fileModel.getFileName().substring(0, fileModel.getFileName().lastIndexOf("."));
                                }
                                String imagePath = Utils.getImageCachePath(context) + "/" + name + ".jpg";
                                File imageFile = new File(imagePath);
                                DbDirectoryModel fileDbModel = new DbDirectoryModel();
                                fileDbModel.setName(file.getName());
                                fileDbModel.setPath(file.getAbsolutePath());
                                fileDbModel.setParentPath(file.getParent());
                                fileDbModel.setThumbnail(imagePath);
                                fileDbModel.setType("file");
                                mDb.directoryDao().insertFile(fileDbModel);
                                fileModel.setSize(Utils.humanReadableByteCountSI(file.length()));
                                fileModel.setCreatedAt(file.lastModified());
                                try {
                                    ParcelFileDescriptor fileDescriptor =
                                            ParcelFileDescriptor.open(new File(fileModel.getFilePath()), ParcelFileDescriptor.MODE_READ_ONLY);
                                    PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);
                                    if (pdfRenderer.getPageCount() > 0) {
                                        PdfRenderer.Page page = pdfRenderer.openPage(0);
                                        Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                                        page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                        fileModel.setNumPages(pdfRenderer.getPageCount());
                                        if (imageFile.exists()) {
                                            fileModel.setThumbPath(imagePath);
                                        } else {
                                            FileOutputStream out = null;
                                            try {
                                                out = new FileOutputStream(imageFile);
                                                b.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
                                                fileModel.setThumbPath(imagePath);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                try {
                                                    if (out != null) {
                                                        out.close();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        b.recycle();
                                        page.close();
                                    }
                                    pdfRenderer.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                FileHistoryModel fileHistoryModel = new FileHistoryModel(1, fileModel);
                                groupData.add(fileHistoryModel);
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the toolbar buttons are blocked
            // for the whole scan.
            isFetching = true;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            fileHistoryBinding.rlProgress.setVisibility(View.GONE);
            // An empty scan shows the empty-state view and the rating prompt; a non-empty one
            // hides both.
            if (groupData.size() == 0) {
                fileHistoryBinding.rlNoFiles.setVisibility(View.VISIBLE);
                fileHistoryBinding.rateUsContainer.setVisibility(View.VISIBLE);
            } else {
                fileHistoryBinding.rlNoFiles.setVisibility(View.GONE);
                fileHistoryBinding.rateUsContainer.setVisibility(View.GONE);
                // A fresh scan always shows ascending order, so SORT_DIRECTION and the sort icon
                // are reset to match.
                Collections.sort(groupData, new CustomAscendingComparator());
                SORT_DIRECTION = 1;
                fileHistoryBinding.icSort.setRotation(0f);
                // When the session's rating state is 1, an empty FileHistoryModel is inserted at
                // index 1, right after the first sorted entry; sortList expects that row to be
                // there.
                if (session.showRating() == 1) {
                    groupData.add(1, new FileHistoryModel());
                }
            }
            // Results reach the adapter's lists only here, on the main thread, after sorting and
            // the rating row are in place.
            targetGroupData.addAll(groupData);
            targetChildData.putAll(childData);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
            }
            // Cleared last, so a toolbar tap cannot act on lists that are still half filled.
            isFetching = false;
        }
    }
}
