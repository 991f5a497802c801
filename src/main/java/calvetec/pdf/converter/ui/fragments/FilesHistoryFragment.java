/*
 * Lists the folders and PDF files found in the app's PDF storage folder, with a horizontal strip
 * of PDF tools above the list and search, sort and new-folder actions. fetchDirectory swaps in a
 * fresh listFiles and a new adapter bound to it, then a FetchDirectory task scans the folder off
 * the main thread. On the main thread it appends the results, sorts them, adds an optional rating
 * row and schedules native ads. Search and sort rework that same shared list, and search also
 * fills tempListFiles, so they are ignored while isFetching is set. Tools that need an input file
 * record the follow-up in option before opening the file explorer, and onActivityResult reads it
 * back.
 */
package calvetec.pdf.converter.ui.fragments;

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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.FileConvertOptionsAdapter;
import calvetec.pdf.converter.adapters.FilesHistoryAdapter;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.databinding.FragmentFilesHistoryBinding;
import calvetec.pdf.converter.interfaces.OnFileDirectoryReloadListener;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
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
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick handles the new-folder, search and sort
 * icons.
 */
public class FilesHistoryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "FilesHistoryFragment";
    private Context context;
    private AppDatabase mDb;

    private FragmentFilesHistoryBinding filesHistoryBinding;

    private Session session;
    /**
     * Backing list of the adapter made in fetchDirectory. Besides folder and file rows it can hold
     * native ad rows and a blank rating row at index 1. It is replaced, never cleared, on each
     * fetch, and FetchDirectory relies on that.
     */
    private ArrayList<FileHistoryModel> listFiles;
    /**
     * Filtered copy of listFiles holding only folder and file rows. searchAndDisplayResult
     * rebuilds it and hands it to its own adapter.
     */
    private ArrayList<FileHistoryModel> tempListFiles;
    /**
     * True from FetchDirectory.onPreExecute until a current task's onPostExecute. While it is
     * true, the toolbar icons do nothing.
     */
    private boolean isFetching = false;
    /**
     * Records the order on screen: 1 for ascending, -1 for descending. Because it is static, every
     * instance of the fragment shares it.
     */
    private static int SORT_DIRECTION = 1;
    private BottomSheetCreateFolder bottomSheetCreateFolder;
    private FilesHistoryAdapter adapter;
    /**
     * Spacing of ad rows: ads go at indexes 0, 3, 6 and so on, so two content rows sit between
     * consecutive ads.
     */
    private final int AD_FREQUENCY = 3;
    private boolean showSearch = false;

    private final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Order matters: onRequestPermissionsResult reads index 0 as the write permission and index 1
     * as the read permission for analytics.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};
    private ArrayList<UnifiedNativeAd> nativeAds = new ArrayList<>();
    private AdLoader adLoader;
    /**
     * Pending follow-up chosen from the tools strip, such as Constants.OPTION_OCR. It is read in
     * onActivityResult once the explorer returns a file.
     */
    private int option;

    public FilesHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with no arguments; all setup happens in onCreateView.
     */
    public static FilesHistoryFragment getInstance() {
        FilesHistoryFragment fragment = new FilesHistoryFragment();
        return fragment;
    }

    /**
     * Returns false at the first permission not granted, and true only if both are granted. It
     * needs the context set in onCreateView, so it can't run before the view is created.
     */
    private boolean allPermissionsGranted(){

        for(String permission : REQUIRED_PERMISSIONS){

            if(ContextCompat.checkSelfPermission(context, permission)!= PackageManager.PERMISSION_GRANTED){

                return false;

            }

        }

        return true;

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        filesHistoryBinding = FragmentFilesHistoryBinding.inflate(layoutInflater, viewGroup, false);
        View view = filesHistoryBinding.getRoot();

        // Stored before any other setup, because allPermissionsGranted, initConfig and the later
        // callbacks all use this context.
        this.context = view.getContext();

        // The request is asynchronous and initConfig still runs straight away. If access is
        // granted later, onRequestPermissionsResult calls fetchDirectory again.
        if (!allPermissionsGranted()) {

            ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);

        }

        initConfig();

        return view;
    }

    /**
     * Sets up the ad banner, analytics, the tools strip, the first directory fetch, the click
     * listeners, the rating prompt, the folder dialog and search. It must run after the binding is
     * inflated, since nearly every step touches a view.
     */
    private void initConfig() {

        changeTheme();
        session = new Session(context);
        // Subscribers never see the header native ad. Otherwise a single ad is requested for
        // feedAd, and the view is hidden again if loading fails.
        if (session.getIsSubscriber()) {
            filesHistoryBinding.feedAd.setVisibility(View.GONE);
        } else {
            filesHistoryBinding.feedAd.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(context, requireContext().getString(R.string.nativeHome));
            builder.forUnifiedNativeAd(unifiedNativeAd -> {
                filesHistoryBinding.feedAd.setNativeAd(unifiedNativeAd);
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    filesHistoryBinding.feedAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
        // Opened before fetchDirectory, because FetchDirectory.doInBackground queries favoritesDao
        // for every entry it scans.
        mDb = AppDatabase.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_PAGE, "files");
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_NAVI_CLICK, bundle);

        initFileOptions();
        tempListFiles = new ArrayList<>();
        // tempListFiles has to exist before any search runs, and the first fetch starts here
        // whatever the permission state.
        fetchDirectory();

        filesHistoryBinding.icNewFolder.setOnClickListener(this);
        filesHistoryBinding.icSearch.setOnClickListener(this);
        filesHistoryBinding.icSort.setOnClickListener(this);


        filesHistoryBinding.rateNow.setOnClickListener(v -> {

            // A rating of 0 means no stars were picked, so nothing is stored and the prompt stays
            // visible.
            if (filesHistoryBinding.ratingBarNew.getRating()==0) {

                Toast.makeText(context, "Invalid Rating", Toast.LENGTH_SHORT).show();

            } else {

                // Only ratings above the session threshold lead to the in-app review. For example,
                // with a threshold of 3, a 4-star rating takes this path and a 3-star rating takes
                // the thank-you path.
                if (filesHistoryBinding.ratingBarNew.getRating()> session.getRatingThreshold()){

                    ReviewManager manager = ReviewManagerFactory.create(context);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    request.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // We can get the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                            flow.addOnCompleteListener(task1 -> {
                                if (task1.isSuccessful()) {
                                    Toast.makeText(context, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The review flow failed, open the store page instead.
                                    if (context != null) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                                    }
                                }
                            });
                        } else {
                            // The review request failed, open the store page instead.
                            if (context != null) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                            }
                        }
                    });
                    // Stored values other than 1 keep the rating row from showing again, because
                    // the fetch and sort code only add it when showRating() is 1.
                    session.setShowRating(2);

                }else {

                    Toast.makeText(context, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                    // Low ratings and "later" both store 0, which, like 2, stops the rating row
                    // from appearing again.
                    session.setShowRating(0);

                }
                filesHistoryBinding.rateUsContainer.setVisibility(View.GONE);

            }

        });

        filesHistoryBinding.rateLater.setOnClickListener(v -> {
            session.setShowRating(0);
            filesHistoryBinding.rateUsContainer.setVisibility(View.GONE);
        });

        // After a folder is created, onReload refetches on the UI thread; a new folder has no PDF
        // to show, so openPdfViewer does nothing here.
        bottomSheetCreateFolder = new BottomSheetCreateFolder(new OnFileDirectoryReloadListener() {
            @Override
            public void onReload() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> fetchDirectory());
                }
            }

            @Override
            public void openPdfViewer(String path, String fileName) {

            }
        });

        filesHistoryBinding.etvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("TEXT", charSequence.toString());
                // The query is lowercased here, and searchAndDisplayResult lowercases each name,
                // so matching ignores case: "inv" matches "Invoice.pdf".
                searchAndDisplayResult(charSequence.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each icon is ignored while a fetch runs and asks for permissions again if they are missing,
     * so each action only touches a fully loaded list.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ic_new_folder) {

            // isAdded keeps a second tap from showing the bottom sheet while it is already
            // attached.
            if (!isFetching && bottomSheetCreateFolder != null && !bottomSheetCreateFolder.isAdded()) {

                if(allPermissionsGranted()){

                    logClickEvents(EventConstants.Properties.PROP_ACTION, "NewFolder");
                    bottomSheetCreateFolder.show(getChildFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_ADD_NEW_FOLDER);

                }else {

                    ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);

                }

            }

        } else if (view.getId() == R.id.ic_search) {

            if (!isFetching) {

                if(allPermissionsGranted()) {

                    // Called with an empty query every time the icon is tapped, which puts every
                    // folder and file into tempListFiles, since every name contains "". Opening or
                    // closing the search bar therefore starts from the full unfiltered list.
                    searchAndDisplayResult("");
                    if (showSearch) {
                        filesHistoryBinding.etvSearch.clearFocus();
                        showSearch = false;
                        filesHistoryBinding.rlSearch.setVisibility(View.GONE);
                    } else {
                        filesHistoryBinding.etvSearch.requestFocus();
                        showSearch = true;
                        filesHistoryBinding.rlSearch.setVisibility(View.VISIBLE);
                    }

                } else {

                    ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);

                }

            }

        } else if (view.getId() == R.id.ic_sort) {

            if (!isFetching) {

                if(allPermissionsGranted()) {

                    sortList();

                }else {

                    ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);

                }

            }

        }

    }

    /**
     * Flips the order of both lists. It lifts out ad rows and the rating row, sorts, then puts the
     * rating row back at index 1 and the ads back every AD_FREQUENCY positions. The adapter is
     * only told to refresh at points where its list is consistent.
     */
    private void sortList() {

        logClickEvents(EventConstants.Properties.PROP_ACTION, "sort");
        // SORT_DIRECTION 1 means the list is ascending now, so this branch sorts descending and
        // then records -1.
        if (SORT_DIRECTION == 1) {
            if (listFiles.size()>0)
            {

                // Take the ads out, sort, then put them back every AD_FREQUENCY items
                List<FileHistoryModel> adds = new ArrayList<>();
                // Ad rows are collected first and removed in a second loop; removing while
                // iterating over listFiles would throw a ConcurrentModificationException.
                for (FileHistoryModel model : listFiles) {

                    if (model.getType() == 3)
                        adds.add(model);

                }
                for (FileHistoryModel model : adds) {
                    listFiles.remove(model);
                }

                // The blank rating row sits at index 1 while showRating() is 1. It is removed so
                // the comparators see only folder and file rows, and added back after sorting.
                if (session.showRating() == 1 && listFiles.get(1).getType() == 0)
                    listFiles.remove(1);
                adapter.notifyDataSetChanged();
                try {
                    // Sorting both lists keeps search results in the same order as the main list.
                    Collections.sort(listFiles, new CustomDescendingComparator());
                    Collections.sort(tempListFiles, new CustomDescendingComparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (session.showRating() == 1)
                    listFiles.add(1, new FileHistoryModel());
                // Ads go back at 0, 3, 6 in the growing list. For four rows A B C D and two ads:
                // [ad, A, B, C, D], then [ad, A, B, ad, C, D].
                int index = 0;
                for (FileHistoryModel model : adds) {
                    Log.e(TAG, "index: " + index);
                    listFiles.add(index, model);
                    index = index + AD_FREQUENCY;
                }
            }
            // The arrow turned 180 degrees marks a descending order; the other branch resets it to
            // 0.
            SORT_DIRECTION = -1;
            filesHistoryBinding.icSort.setRotation(180);
        } else {
            // Mirror of the branch above, using the ascending comparator and recording 1.
            if (listFiles.size()>0)
            {

                List<FileHistoryModel> adds = new ArrayList<>();
                for (FileHistoryModel model : listFiles) {
                    if (model.getType() == 3)
                        adds.add(model);
                }
                for (FileHistoryModel model : adds) {
                    listFiles.remove(model);
                }

                if (session.showRating() == 1 && listFiles.get(1).getType() == 0)
                    listFiles.remove(1);
                adapter.notifyDataSetChanged();
                try {
                    Collections.sort(listFiles, new CustomAscendingComparator());
                    Collections.sort(tempListFiles, new CustomAscendingComparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (session.showRating() == 1)
                    listFiles.add(1, new FileHistoryModel());
                int index = 0;
                for (FileHistoryModel model : adds) {
                    Log.e(TAG, "index: " + index);
                    listFiles.add(index, model);
                    index = index + AD_FREQUENCY;
                }
            }
            SORT_DIRECTION = 1;
            filesHistoryBinding.icSort.setRotation(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts folders (type 1) before files (type 2), then orders each group by name in reverse using
     * String.compareTo, which is case-sensitive. For folders "a" and "b", compare(b, a) returns
     * "a".compareTo("b") < 0, so "b" comes first.
     */
    public static class CustomDescendingComparator implements Comparator<FileHistoryModel> {
        @Override
        public int compare(FileHistoryModel fileHistoryModel1, FileHistoryModel fileHistoryModel2) {

            if (fileHistoryModel1.getType() == 1 && fileHistoryModel2.getType() == 2) {
                return -1;
            } else if (fileHistoryModel1.getType() == 1 && fileHistoryModel2.getType() == 1) {
                return fileHistoryModel2.getFolderModel().getFolderName().compareTo(fileHistoryModel1.getFolderModel().getFolderName());
            } else if (fileHistoryModel1.getType() == 2 && fileHistoryModel2.getType() == 1) {
                return 1;
            } else {
                // Taken when both rows are files, and for any type pairing not matched above,
                // which reads getFileModel on both.
                return fileHistoryModel2.getFileModel().getFileName().compareTo(fileHistoryModel1.getFileModel().getFileName());
            }
        }
    }

    /**
     * Same grouping as the descending comparator, with folders still first, but names in natural
     * String.compareTo order, so uppercase names sort before lowercase ones.
     */
    public static class CustomAscendingComparator implements Comparator<FileHistoryModel> {
        @Override
        public int compare(FileHistoryModel fileHistoryModel1, FileHistoryModel fileHistoryModel2) {

            if (fileHistoryModel1.getType() == 1 && fileHistoryModel2.getType() == 2) {
                return -1;
            } else if (fileHistoryModel1.getType() == 1 && fileHistoryModel2.getType() == 1) {
                return fileHistoryModel1.getFolderModel().getFolderName().compareTo(fileHistoryModel2.getFolderModel().getFolderName());
            } else if (fileHistoryModel1.getType() == 2 && fileHistoryModel2.getType() == 1) {
                return 1;
            } else {
                return fileHistoryModel1.getFileModel().getFileName().compareTo(fileHistoryModel2.getFileModel().getFileName());
            }
        }
    }

    /**
     * Logs the grant state of each permission separately, then loads the list once both are
     * granted. Otherwise it shows the empty-state view with a hint.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS){
            Bundle bundle = new Bundle();
            if (ContextCompat.checkSelfPermission(context, REQUIRED_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "allow");
            }
            else {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "deny");
            }
            if (ContextCompat.checkSelfPermission(context, REQUIRED_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "allow");
            }
            else {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "deny");
            }
            AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_PERMISSION, bundle);
            if(allPermissionsGranted()){
                fetchDirectory();
            }
            else {
                filesHistoryBinding.rlNoFiles.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Allow Permissions to read files", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the light theme needs different icons; the layout's default drawables serve the other
     * theme.
     */
    private void changeTheme() {

        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            filesHistoryBinding.icNewFolder.setImageResource(R.drawable.ic_new_folder_light);
            filesHistoryBinding.icSort.setImageResource(R.drawable.ic_sort_light);
            filesHistoryBinding.icSearch.setImageResource(R.drawable.ic_search_light);
        }
    }

    private void initFileOptions() {

        // The order of this list is the order of the tools on screen; the click handler looks up
        // actions by value, so it can be reordered freely.
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(
                Constants.FileOptions.OPT_PDF_TO_JPEG, Constants.FileOptions.OPT_IMG_TO_PDF,
                Constants.FileOptions.OPT_EXCEL_TO_PDF, Constants.FileOptions.OPT_EXTRACT_IMAGES,
                Constants.FileOptions.OPT_COMPRESS_FILE, Constants.FileOptions.OPT_EXTRACT_TEXT,
                Constants.FileOptions.OPT_INVERT_PDF, Constants.FileOptions.OPT_REMOVE_COPIES,
                Constants.FileOptions.OPT_EDIT_FILE, Constants.FileOptions.OPT_ADD_WATERMARK,
                Constants.FileOptions.OPT_LOCK_FILE, Constants.FileOptions.OPT_MERGE_PDF));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filesHistoryBinding.rvOptions.setLayoutManager(layoutManager);

        // Actions are chosen by the item's value, not its position, so reordering the list keeps
        // each entry bound to its action. The OCR, edit, watermark and lock options need a file
        // first. They store the follow-up in option and open the explorer, and the result is
        // handled in onActivityResult.
        FileConvertOptionsAdapter adapter = new FileConvertOptionsAdapter(context, list, position -> {
            if (list.get(position) == Constants.FileOptions.OPT_PDF_TO_JPEG) {
                Intent intent = new Intent(context, PdfToJpegActivity.class);
                startActivity(intent);
            } else if (list.get(position) == Constants.FileOptions.OPT_IMG_TO_PDF) {
                Intent intent = new Intent(context, ImageToPdfActivity.class);
                startActivity(intent);
            } else if (list.get(position) == Constants.FileOptions.OPT_EXCEL_TO_PDF) {
                Intent intent = new Intent(context, ExcelToPdfActivity.class);
                startActivity(intent);
            } else if (list.get(position) == Constants.FileOptions.OPT_EXTRACT_IMAGES) {
                Intent intent = new Intent(context, ExtractImagesActivity.class);
                startActivity(intent);
            } else if (list.get(position) == Constants.FileOptions.OPT_COMPRESS_FILE) {
                Intent intent = new Intent(context, CompressFileActivity.class);
                startActivity(intent);
            } else if (list.get(position) == Constants.FileOptions.OPT_EXTRACT_TEXT) {
                option = Constants.OPTION_OCR;
                showDirectoryChooser(false);
            } else if (list.get(position) == Constants.FileOptions.OPT_INVERT_PDF) {
                Intent intent = new Intent(context, InvertPdfActivity.class);
                startActivity(intent);
            } else if (list.get(position) == Constants.FileOptions.OPT_REMOVE_COPIES) {
                Intent intent = new Intent(context, RemoveDuplicatesActivity.class);
                startActivity(intent);
            } else if (list.get(position) == Constants.FileOptions.OPT_EDIT_FILE) {
                option = Constants.OPTION_EDIT;
                showDirectoryChooser(false);
            } else if (list.get(position) == Constants.FileOptions.OPT_ADD_WATERMARK) {
                option = Constants.OPTION_WATERMARK;
                showDirectoryChooser(false);
            } else if (list.get(position) == Constants.FileOptions.OPT_LOCK_FILE) {
                option = Constants.OPTION_LOCK;
                showDirectoryChooser(false);
            } else if (list.get(position) == Constants.FileOptions.OPT_MERGE_PDF) {
                Intent intent = new Intent(context, MergePDFActivity.class);
                startActivity(intent);
            }
        });

        // Must be set before the adapter is attached, so that the first bind uses the light
        // styling.
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            adapter.setLightMode();
        }

        filesHistoryBinding.rvOptions.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Handles the return from the PDF viewer and from the file explorer. Only a successful viewer
     * result reloads the directory.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // REQ_OPEN_PDF is the request code used when opening PDFViewerActivity, and a successful
        // return reloads the folder. REQ_PICK_FILE is the file explorer started by
        // showDirectoryChooser.
        if (requestCode == Constants.REQ_OPEN_PDF && resultCode == Activity.RESULT_OK) {
            fetchDirectory();
        }
        else if (requestCode == Constants.REQ_PICK_FILE) {

            // A cancelled pick shows a "no file selected" message; other result codes, or a null
            // intent, are ignored without a message.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                // Only the first path is used, since showDirectoryChooser asks for a single file.
                ArrayList<String> filePathList = bundle.getStringArrayList("filePaths");

                try {
                    String filePath = filePathList.get(0);
                    // A path with no "." gives lastIndexOf -1 and substring(-1) throws. An empty
                    // path list throws from get(0). Both land in the catch below with the "not
                    // supported" message.
                    String extension = filePath.substring(filePath.lastIndexOf(".")).toLowerCase();
                    // option was set in initFileOptions before the explorer opened.
                    if (option == Constants.OPTION_WATERMARK){
                        if (extension.contains("pdf") ) {
                            Intent intent = new Intent(context, AddWatermarkActivity.class);
                            intent.putExtra("filePath",filePath);
                            intent.putExtra("doReturn",false);
                            context.startActivity(intent);
                        }
                        else
                            Toast.makeText(context,context.getResources().getString(R.string.file_is_not_pdf),Toast.LENGTH_SHORT).show();
                    }
                    else if(option == Constants.OPTION_LOCK){
                        if (extension.contains("pdf") ) {
                            Intent intent = new Intent(context, LockFileActivity.class);
                            intent.putExtra("filePath",filePath);
                            startActivity(intent);
                        }
                        else
                            Toast.makeText(context,context.getResources().getString(R.string.file_is_not_pdf),Toast.LENGTH_SHORT).show();

                    }
                    else if(option == Constants.OPTION_OCR){
                        // OCR and edit also accept image files checked by Utils.isImage; watermark
                        // and lock take only names whose extension contains "pdf".
                        if (extension.contains("pdf") || Utils.isImage(filePath)) {
                            Intent intent = new Intent(context, OCRActivity.class);
                            intent.putExtra("filePath",filePath);
                            startActivity(intent);
                        }
                        else
                            Toast.makeText(context,context.getResources().getString(R.string.file_is_not_pdf),Toast.LENGTH_SHORT).show();

                    }
                    else if(option == Constants.OPTION_EDIT){

                        if (extension.contains("pdf") || Utils.isImage(filePath)) {
                            Intent intent = new Intent(context, DocumentEditActivity.class);
                            intent.putExtra("isPdf",true);
                            intent.putExtra("filePath",filePath);
                            context.startActivity(intent);
                        }
                        else
                            Toast.makeText(context,context.getResources().getString(R.string.file_is_not_pdf),Toast.LENGTH_SHORT).show();

                    }
                }
                catch (Exception e){
                    // Any failure while reading the pick or starting the next screen ends in one
                    // generic message.
                    e.printStackTrace();
                    Toast.makeText(context,"This file type is not supported",Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(context,context.getResources().getString(R.string.no_file_selected),Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Filters listFiles by a lowercase substring into tempListFiles and attaches a new adapter
     * over it, so the screen then shows the filtered rows. Rows that are neither folders nor
     * files, such as ads and the rating row, never reach the results.
     */
    private void searchAndDisplayResult(String s1) {

        logClickEvents(EventConstants.Properties.PROP_ACTION, "search");
        // Cleared and refilled in place, so sortList, which sorts this same list, keeps working on
        // the current results.
        tempListFiles.clear();
        filesHistoryBinding.rlProgress.setVisibility(View.VISIBLE);
        for (FileHistoryModel model : listFiles) {
            if (model.getType() == 1) {
                if (model.getFolderModel().getFolderName().toLowerCase().contains(s1))
                    tempListFiles.add(model);
            } else if (model.getType() == 2) {
                if (model.getFileModel().getFileName().toLowerCase().contains(s1))
                    tempListFiles.add(model);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        filesHistoryBinding.rvFiles.setLayoutManager(layoutManager);

        // This adapter shares the same reload and viewer callbacks as the one in fetchDirectory. A
        // reload therefore brings back the full list and drops the search results.
        adapter = new FilesHistoryAdapter(getActivity(), context, getChildFragmentManager(), tempListFiles, new OnFileDirectoryReloadListener() {
            @Override
            public void onReload() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> fetchDirectory());
                }
            }

            @Override
            public void openPdfViewer(String path, String fileName) {
                Intent pdfView = new Intent(context, PDFViewerActivity.class);
                pdfView.putExtra("fileName", fileName);
                pdfView.putExtra("filePath", path);
                startActivityForResult(pdfView, Constants.REQ_OPEN_PDF);
            }
        });

        filesHistoryBinding.rvFiles.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        filesHistoryBinding.rlProgress.setVisibility(View.GONE);

    }

    /**
     * Every file-page click is logged under a single event name, with the action carried as the
     * given key and value.
     */
    private void logClickEvents(String key, String value) {

        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_FILE_PAGE, bundle);

    }
    /**
     * Opens the in-app file explorer in single-file pick mode. Its result arrives in
     * onActivityResult under REQ_PICK_FILE, together with the option set beforehand.
     */
    private void showDirectoryChooser(boolean selectMultiple) {
        Intent intent = new Intent(context, FileExplorerActivity.class);
        intent.putExtra("pick_type",Constants.PICK_FILE);
        intent.putExtra("selectMultiple",selectMultiple);
        // REQ_PICK_FILE routes the picked path to onActivityResult.
        startActivityForResult(intent,Constants.REQ_PICK_FILE);
        if(getActivity()!=null)
            getActivity().overridePendingTransition(R.anim.anim_bottom_up,R.anim.no_anim);
    }

    /**
     * Scans the PDF storage folder off the main thread into its own list. onPostExecute appends
     * those entries to listFiles, the list the adapter was given in fetchDirectory, and refreshes
     * the view, unless a newer fetch has replaced that list.
     */
    private class FetchDirectory extends AsyncTask<String, Void, Void> {

        /**
         * Scans one folder level. The parameters passed to execute aren't read; the path comes
         * from the constructor.
         */
        private final String path;
        /**
         * Captures the list that fetchDirectory has just installed. onPostExecute compares it with
         * the current field to detect a newer fetch.
         */
        private final ArrayList<FileHistoryModel> target = listFiles;
        /**
         * Filled only on the background thread and handed to the UI thread in onPostExecute, so
         * the adapter's list is never changed off the main thread.
         */
        private final ArrayList<FileHistoryModel> found = new ArrayList<>();

        public FetchDirectory(String path) {
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the main thread before scanning, so toolbar taps are blocked until results
            // are shown.
            isFetching = true;
        }

        @Override
        protected Void doInBackground(String... strings) {
            File f = new File(path);

            File[] files = f.listFiles();

            // listFiles() returns null when the folder is missing or can't be read, in which case
            // no rows are added.
            if (files != null) {

                for (File inFile : files) {
                    Log.e(TAG, inFile.getName());

                    int isFavorite;
                    // Favourites are matched by entry name only: any count above 0 marks the
                    // folder or file as a favourite.
                    if (mDb.favoritesDao().getEntry(inFile.getName()) > 0)
                        isFavorite = 1;
                    else
                        isFavorite = 0;

                    if (inFile.isDirectory()) {

                        FolderModel folderModel = new FolderModel();
                        folderModel.setFolderName(inFile.getName());
                        folderModel.setFolderPath(inFile.getAbsolutePath());
                        folderModel.setId(inFile.lastModified());
                        folderModel.setIsFavorite(isFavorite);

                        // Counts and sums the sizes of direct children only. For example, two
                        // files of 1000 and 500 bytes give numFiles 2 and a size made from 1500
                        // bytes by Utils.humanReadableByteCountSI.
                        File[] files1 = inFile.listFiles();
                        int fileC = 0;
                        long totSize = 0;
                        if (files1 != null) {
                            fileC = files1.length;
                            for (File file : files1) {
                                Log.e(TAG, inFile.getName() + " -> " + file.getName());
                                totSize += file.length();
                            }
                        }

                        folderModel.setNumFiles(fileC);
                        folderModel.setSize(Utils.humanReadableByteCountSI(totSize));
                        folderModel.setCreatedAt(inFile.lastModified());
                        FileHistoryModel fileHistoryModel = new FileHistoryModel(folderModel);
                        found.add(fileHistoryModel);

                    } else {
                        String fileName = inFile.getAbsolutePath();
                        // Files with no "." anywhere in their absolute path are skipped, and so
                        // are files whose extension doesn't contain "pdf".
                        int i = fileName.lastIndexOf(".");
                        if (i != -1) {
                            String ext = fileName.substring(i).toLowerCase();
                            // The extension is lowercased first, so "Report.PDF" is accepted.
                            if (ext.contains("pdf")) {
                                FileModel fileModel = new FileModel();
                                fileModel.setId(inFile.lastModified());
                                fileModel.setFileName(inFile.getName());
                                fileModel.setFilePath(inFile.getAbsolutePath());
                                fileModel.setIsFavorite(isFavorite);
                                String imageName;
                                // The thumbnail is named after the file name without its
                                // extension, so "a.pdf" maps to "a.jpg" in the image cache folder.
                                if (fileModel.getFileName().lastIndexOf(".")!=-1)
                                    imageName = fileModel.getFileName().substring(0,fileModel.getFileName().lastIndexOf("."));
                                else
                                    imageName = "";
                                String thumbPath = Utils.getImageCachePath(context) + "/" + imageName + ".jpg";
                                File thumbFile = new File(thumbPath);
                                fileModel.setSize(Utils.humanReadableByteCountSI(inFile.length()));
                                fileModel.setCreatedAt(inFile.lastModified());

                                // Both resources are closed by try-with-resources. Any failure to
                                // open or render the file is caught here, so the file is still
                                // listed, with no page count or thumbnail.
                                try (ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(fileModel.getFilePath()), ParcelFileDescriptor.MODE_READ_ONLY);
                                     PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor)) {

                                    // Page 0 is rendered on every scan, even when a cached
                                    // thumbnail exists; the page count is set only when that
                                    // render succeeds.
                                    if (pdfRenderer.getPageCount() > 0) {

                                        PdfRenderer.Page page = pdfRenderer.openPage(0);
                                        try {
                                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                                        fileModel.setNumPages(pdfRenderer.getPageCount());
                                        // Save the thumbnail if it doesn't exist
                                        if (thumbFile.exists()) {
                                            fileModel.setThumbPath(thumbPath);
                                        }
                                        else {
                                            // A failed write leaves thumbPath unset, so the row
                                            // has no thumbnail, but the file is still listed.
                                            try (FileOutputStream out = new FileOutputStream(thumbFile)) {
                                                bitmap.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
                                                fileModel.setThumbPath(thumbPath);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        bitmap.recycle();
                                        } finally {
                                            // Runs even if rendering throws, because the renderer
                                            // can't be closed, or another page opened, while a
                                            // page is still open.
                                            page.close();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                FileHistoryModel fileHistoryModel = new FileHistoryModel(fileModel);
                                found.add(fileHistoryModel);
                            }
                        }
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A newer fetchDirectory has replaced listFiles, so this result is dropped. The newer
            // task then clears isFetching and refreshes the view.
            if (target != listFiles) {
                return;
            }
            // The adapter already holds this list, so appending here and then calling
            // notifyDataSetChanged puts the rows on screen.
            listFiles.addAll(found);
            isFetching = false;
            filesHistoryBinding.rlProgress.setVisibility(View.GONE);
            // With no files, the header ad stays visible for non-subscribers, and the rating
            // prompt shows as a separate container rather than as a list row.
            if (listFiles.size() == 0) {
                if (session.getIsSubscriber()) {
                    filesHistoryBinding.feedAd.setVisibility(View.GONE);
                } else {
                    filesHistoryBinding.feedAd.setVisibility(View.VISIBLE);
                }
                filesHistoryBinding.rlNoFiles.setVisibility(View.VISIBLE);
                if (session.showRating() == 1)
                    filesHistoryBinding.rateUsContainer.setVisibility(View.VISIBLE);
            } else {
                filesHistoryBinding.feedAd.setVisibility(View.GONE);
                filesHistoryBinding.rlNoFiles.setVisibility(View.GONE);
                filesHistoryBinding.rateUsContainer.setVisibility(View.GONE);
                try {
                    // New results follow the order last chosen, so a reload after a descending
                    // sort stays descending.
                    if (SORT_DIRECTION == 1)
                        Collections.sort(listFiles, new CustomAscendingComparator());
                    else
                        Collections.sort(listFiles, new CustomDescendingComparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Ads are loaded only for non-subscribers, and only when at least AD_FREQUENCY
                // rows were found.
                if (listFiles.size() >= AD_FREQUENCY) {
                    if (!session.getIsSubscriber())
                        loadNativeAds();
                }

                // Placed at index 1 after sorting. The ads load asynchronously and are inserted
                // afterwards, which shifts this row down.
                if (session.showRating() == 1)
                    listFiles.add(1, new FileHistoryModel());
            }

            adapter.notifyDataSetChanged();

        }

        /**
         * Requests several native ads at once and inserts them all once the loader has finished.
         * Each callback appends to nativeAds, and only a callback that arrives after loading has
         * stopped triggers insertNativeAds.
         */
        private void loadNativeAds() {

            try {
                // About one ad per three rows, plus one. For 7 rows: ceil(7 / 3.0) = 3, plus 1
                // gives 4 ads.
                int adCount = (int) Math.ceil(listFiles.size() / 3.0f) + 1;
                Log.e(TAG, "no of ads: " + adCount);
                nativeAds.clear();
                // AdLoader builds the ad request only for unified native ads, and uses the same ad
                // unit as the header banner.
                adLoader = new AdLoader.Builder(context, requireContext().getString(R.string.nativeHome)).forUnifiedNativeAd(unifiedNativeAd -> {

                    nativeAds.add(unifiedNativeAd);
                    if (!adLoader.isLoading()) {
                        insertNativeAds();
                    }

                }).build();
                adLoader.loadAds(new AdRequest.Builder().build(), adCount);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Inserts the loaded ads into whatever listFiles holds now, at 0, 3, 6 and so on, stopping
         * once the next index would be past the end. With 7 rows and 4 ads the inserts land at 0,
         * 3, 6 and 9, giving 11 rows.
         */
        private void insertNativeAds() {

            if (nativeAds.size() <= 0) {
                return;
            }

            Log.e(TAG, "size: " + nativeAds.size());
            int index = 0;
            for (UnifiedNativeAd unifiedNativeAd : nativeAds) {

                // An index equal to the size is still allowed, because add(size, x) appends.
                if (index > listFiles.size()) {
                    break;
                }
                Log.e(TAG, "index: " + index);
                listFiles.add(index, new FileHistoryModel(unifiedNativeAd));
                index = index + AD_FREQUENCY;
            }

            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Starts a full reload. It installs a new empty list and an adapter over it, then lets
     * FetchDirectory fill the list. Callers are all on the main thread, so onPostExecute can't run
     * before the adapter below is assigned.
     */
    private void fetchDirectory() {

        // A fresh list, not a cleared one, so any task still running sees that its target no
        // longer matches and drops its result.
        listFiles = new ArrayList<>();
        String path = Utils.getPdfStoragePath(context);
        filesHistoryBinding.rlProgress.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        filesHistoryBinding.rvFiles.setLayoutManager(layoutManager);

        // Runs on the thread pool rather than the default serial executor, so a reload doesn't
        // wait behind other AsyncTasks. That is also why overlapping fetches need the target
        // check.
        new FetchDirectory(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Rebuilt on every fetch, because the old adapter holds the list that was just replaced.
        // It also replaces any search adapter, so the screen shows the full list again.
        adapter = new FilesHistoryAdapter(getActivity(), context, getChildFragmentManager(), listFiles, new OnFileDirectoryReloadListener() {
            @Override
            public void onReload() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> fetchDirectory());
                }
            }

            @Override
            public void openPdfViewer(String path, String fileName) {
                Intent pdfView = new Intent(context, PDFViewerActivity.class);
                pdfView.putExtra("filePath", path);
                pdfView.putExtra("fileName", fileName);
                startActivityForResult(pdfView, Constants.REQ_OPEN_PDF);
            }
        });

        filesHistoryBinding.rvFiles.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

}
