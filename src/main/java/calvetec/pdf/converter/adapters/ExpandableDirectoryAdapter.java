/*
 * Feeds an ExpandableListView with a directory listing. Each group row is a FileHistoryModel of
 * type 0 (a rating prompt), 1 (a folder) or 2 (a single file), and a group's children are the
 * FileModel list the map holds for that group. Row taps open files, toggle folders or show one
 * shared options bottom sheet, whose callbacks route edit, rename, favourite, compress and move
 * actions to helpers in this class. Most finished actions report back through
 * OnFileDirectoryReloadListener so the host reloads the data, while the rating row removes itself
 * from the group list. Every row tap and menu choice is also logged to analytics with a single
 * property.
 */
package calvetec.pdf.converter.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.database.AppExecutors;
import calvetec.pdf.converter.databinding.ItemLayoutFileBinding;
import calvetec.pdf.converter.databinding.ItemLayoutFileChildBinding;
import calvetec.pdf.converter.databinding.ItemLayoutFolderBinding;
import calvetec.pdf.converter.databinding.ItemLayoutRatingBarBinding;
import calvetec.pdf.converter.interfaces.BottomSheetListenersRoot;
import calvetec.pdf.converter.interfaces.OnFileDirectoryReloadListener;
import calvetec.pdf.converter.interfaces.onFileCompressListener;
import calvetec.pdf.converter.models.DbFavoriteModel;
import calvetec.pdf.converter.models.FileHistoryModel;
import calvetec.pdf.converter.models.FileModel;
import calvetec.pdf.converter.models.FolderModel;
import calvetec.pdf.converter.ui.DocumentEditActivity;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetFileHistory;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetMoveFile;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetRenameFile;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;
import calvetec.pdf.converter.utils.ZipManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Group positions index directoryList directly, and child positions index the list that
 * fileHistoryModelList stores under that group's model, so whoever supplies the two collections
 * must keep them in step.
 */
public class ExpandableDirectoryAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflating, toasts, string lookups and starting intents; the Activity field is what
     * gets passed to Session, the loading dialog and the review flow, and it posts refreshes to
     * the UI thread.
     */
    private final Context context;
    /**
     * Progress dialog for compression: started in onFileCompressionStarted and dismissed on both
     * success and failure.
     */
    private final CustomLoading customLoading;
    private final OnFileDirectoryReloadListener onReloadListener;
    private Activity mAcitivity;
    private AppDatabase mDb;
    private Session session;
    /**
     * Top-level rows, held by reference: the rating row is removed from it here, and it is scanned
     * for folder paths when a move is requested.
     */
    private List<FileHistoryModel> directoryList;
    private FragmentManager fragmentManager;
    /**
     * A single instance shared by every row; each options tap overwrites its arguments before
     * showing it.
     */
    private BottomSheetFileHistory bottomSheetFileHistory;
    private BottomSheetRenameFile bottomSheetRenameFile;
    private BottomSheetMoveFile bottomSheetMoveFile;
    /**
     * Stays false, and text_color stays 0, until setLightMode is called; after that text_color
     * holds the resolved theme colour used to tint row icons.
     */
    private boolean isLightMode = false;
    private int text_color;
    /**
     * Keyed by the group model itself, so lookups depend on FileHistoryModel's equals and hashCode
     * matching the keys the caller put in.
     */
    private HashMap<FileHistoryModel, List<FileModel>> fileHistoryModelList;

    /**
     * Builds the options sheet once, with a listener whose callbacks capture this adapter's
     * context and the reload listener parameter; the sheet is only shown later, from row option
     * taps.
     */
    public ExpandableDirectoryAdapter(Activity mAcitivity, Context context, FragmentManager fragmentManager, List<FileHistoryModel> directoryList, HashMap<FileHistoryModel, List<FileModel>> fileModelList, OnFileDirectoryReloadListener onReloadListener) {
        this.context = context;
        this.mAcitivity = mAcitivity;
        session = new Session(mAcitivity);
        customLoading = new CustomLoading(mAcitivity);
        this.fragmentManager = fragmentManager;
        this.directoryList = directoryList;
        this.fileHistoryModelList = fileModelList;
        mDb = AppDatabase.getInstance(context);
        bottomSheetFileHistory = new BottomSheetFileHistory(new BottomSheetListenersRoot() {
            @Override
            public void onFileEdit(String filePath) {
                // Edit opens DocumentEditActivity with the path and an isPdf extra set to true
                // regardless of the entry's type.
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "edit");
                Intent intent = new Intent(context, DocumentEditActivity.class);
                intent.putExtra("isPdf", true);
                intent.putExtra("filePath", filePath);
                context.startActivity(intent);
            }

            @Override
            public void onFileHistoryRename(String filename, String filePath) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "rename");
                showRenameDialog(filename, filePath);
            }

            @Override
            public void onFileFavorite(int favoriteStatus, String filename, String filePath) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "favourite");
                toggleFavorite(favoriteStatus, filename, filePath);
            }

            // Nothing is deleted in this callback; it only logs the choice and asks the host to
            // reload so the list reflects the change.
            @Override
            public void onFileDelete() {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "delete");
                onReloadListener.onReload();
            }

            @Override
            public void onFileCompress(String filename, String filePath, boolean isEmail) {
                // ZipManager receives the path and a one-element name list; its three callbacks
                // drive the loading dialog and, on success, choose between a plain toast and an
                // email share according to isEmail.
                ZipManager zipManager = new ZipManager(filePath, Collections.singletonList(filename), new onFileCompressListener() {
                    @Override
                    public void onFileCompressionStarted() {
                        customLoading.setMessage("Compressing Files...");
                        customLoading.startLoading();
                    }

                    @Override
                    public void onFilesCompressed(String filePath) {
                        customLoading.dismissDialog();
                        // With isEmail false the archive only stays on disk and a toast confirms
                        // it; otherwise the archive path handed to this callback is shared.
                        if (!isEmail) {
                            logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "compress");
                            Toast.makeText(context, "Files Compressed Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "compress and email");
                            File file = new File(filePath);
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.setType("text/plain");
                            // The authority is the application package name plus ".provider",
                            // which must match a FileProvider declared for the app or
                            // getUriForFile throws; the read-permission flag lets the chosen mail
                            // app open the content URI.
                            Uri uri = FileProvider.getUriForFile(context, (new StringBuilder()).append(context.getApplicationContext().getPackageName()).append(".provider").toString(), file);
                            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(Intent.createChooser(emailIntent, "Send email using"));
                        }
                    }

                    @Override
                    public void onFileCompressionFailed() {
                        // A failure closes the dialog and only reports it; no retry is attempted.
                        customLoading.dismissDialog();
                        Toast.makeText(context, "Files Compress Failed. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                });
                zipManager.execute();
            }

            @Override
            public void onFileMoveToPath(String srcPath) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "move");
                ArrayList<String> destPathList = new ArrayList<>();
                // Destinations are only the folders listed at this level: type 1 entries
                // contribute their folder path, while files and the rating row are skipped. With
                // two folders among five rows, the sheet receives two paths.
                for (FileHistoryModel fileHistoryModel : directoryList) {
                    if (fileHistoryModel.getType() == 1) {
                        destPathList.add(fileHistoryModel.getFolderModel().getFolderPath());
                    }
                }
                showMoveFileBottomSheet(srcPath, destPathList);
            }
        });
        this.onReloadListener = onReloadListener;
        this.hasStableIds();
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the rows this adapter
     * shows.
     */
    public List<FileHistoryModel> getGroupData() {
        return directoryList;
    }

    @Override
    public int getGroupCount() {
        return directoryList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        FileHistoryModel fileModel = directoryList.get(groupPosition);
        // A group with no entry in the map, such as a plain file or the rating row, reports zero
        // children instead of failing.
        List<FileModel> model = fileHistoryModelList.get(fileModel);
        if (model == null) {
            return 0;
        }
        return model.size();
    }

    /**
     * resolveAttribute with resolveRefs true follows references, so typedValue.data ends up as the
     * colour value. Rows are inflated fresh on every call, so only rows built after this call get
     * tinted, starting from the next rebuild.
     */
    public void setLightMode() {
        isLightMode = true;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
        text_color = typedValue.data;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return directoryList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<FileModel> model = fileHistoryModelList.get(directoryList.get(groupPosition));
        // Throws NullPointerException straight away when the group has no child list, where
        // getChildrenCount treats that case as zero.
        Objects.requireNonNull(model);
        return model.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come straight from the models' getId values, which hasStableIds promises stay
        // attached to the same item.
        return directoryList.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only positions counted by getChildrenCount are requested, and that count is non-zero
        // only when the map holds a list for the group.
        return fileHistoryModelList.get(directoryList.get(groupPosition)).get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids let ExpandableListView match expanded groups by id after notifyDataSetChanged
        // rather than by position.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is never reused: each call inflates a new layout chosen by type (0 rating, 1
        // folder, 2 file), and any other type returns convertView exactly as passed in, which may
        // be null.
        FileHistoryModel fileModel = directoryList.get(groupPosition);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //0 for rating, 1 for folder, 2 for files
        if (fileModel.getType() == 1) {
            FolderModel folderModel = fileModel.getFolderModel();
            ItemLayoutFolderBinding binding = ItemLayoutFolderBinding.inflate(layoutInflater, parent, false);
            convertView = binding.getRoot();
            String folderDate = Utils.longToReadableDate(folderModel.getCreatedAt());
            // R.string.folder_items is a format string filled with the file count; a folder with 3
            // files shows that text with 3 substituted.
            String numFilesText = String.format(context.getResources().getString(R.string.folder_items), folderModel.getNumFiles());
            binding.tvFolderName.setText(folderModel.getFolderName());
            if (folderModel.getIsFavorite() == 1) {
                binding.icFavourite.setVisibility(View.VISIBLE);
            } else {
                binding.icFavourite.setVisibility(View.GONE);
            }
            binding.tvFolderDate.setText(folderDate);
            binding.tvFolderNumFiles.setText(numFilesText);
            binding.tvFolderSize.setText(folderModel.getSize());
            binding.icFolderShare.setVisibility(View.GONE);
            if (isLightMode) {
                binding.icFolder.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
                binding.icFolderOptions.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
            }
            // Tapping a folder toggles its children in place; an empty folder shows the toast and
            // is still toggled.
            convertView.setOnClickListener(v -> {
                if (folderModel.getNumFiles() == 0) {
                    Toast.makeText(context, "Folder is empty", Toast.LENGTH_SHORT).show();
                }
                // The cast requires that this adapter is attached directly to an
                // ExpandableListView, which passes itself as parent.
                ExpandableListView expandableListView = (ExpandableListView) parent;
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    expandableListView.expandGroup(groupPosition);
                }
            });
            binding.icFolderOptions.setOnClickListener(v -> {
                // The isAdded check stops a second show while the sheet is already up, since
                // adding an already added fragment throws; the arguments give the sheet the name,
                // path, favourite flag and a directory marker.
                if (bottomSheetFileHistory != null && !bottomSheetFileHistory.isAdded()) {
                    logClickEvents(EventConstants.Properties.PROP_ACTION, "threeDots");
                    Bundle args = new Bundle();
                    args.putString("fileName", fileModel.getFolderModel().getFolderName());
                    args.putString("filePath", fileModel.getFolderModel().getFolderPath());
                    args.putInt("isFavorite", folderModel.getIsFavorite());
                    args.putBoolean("isDir", true);
                    bottomSheetFileHistory.setArguments(args);
                    bottomSheetFileHistory.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_FILE_HISTORY_OPTIONS);
                }
            });

        } else if (fileModel.getType() == 2) {
            FileModel file = fileModel.getFileModel();
            ItemLayoutFileBinding binding = ItemLayoutFileBinding.inflate(layoutInflater, parent, false);
            convertView = binding.getRoot();
            binding.tvFileName.setText(fileModel.getFileModel().getFileName());
            if (file.getIsFavorite() == 1) {
                binding.icFavourite.setVisibility(View.VISIBLE);
            } else {
                binding.icFavourite.setVisibility(View.GONE);
            }
            String fileDate = Utils.longToReadableDate(file.getCreatedAt());
            String numPagesText = String.format(context.getResources().getString(R.string.file_pages), file.getNumPages());
            binding.tvFileDate.setText(fileDate);
            // A file with zero pages hides both the page count and the bullet before it, so no "0
            // pages" label appears; with getNumPages of 12 the formatted count is shown.
            if (file.getNumPages() == 0) {
                binding.tvFileNumPages.setVisibility(View.GONE);
                binding.bulletFileTwo.setVisibility(View.GONE);
            } else {
                binding.tvFileNumPages.setVisibility(View.VISIBLE);
                binding.bulletFileTwo.setVisibility(View.VISIBLE);
                binding.tvFileNumPages.setText(numPagesText);
            }
            binding.tvFileSize.setText(file.getSize());
            // Glide loads the thumbnail centre-cropped, shows img_loading until it arrives and
            // falls back to ic_file_encrypted when loading fails.
            Glide.with(context).load(file.getThumbPath()).apply(new RequestOptions().centerCrop()).placeholder(R.drawable.img_loading).error(R.drawable.ic_file_encrypted).into(binding.imgFileThumb);
            if (isLightMode) {
                binding.icFileShare.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
                binding.icFileOptions.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
            }
            // A file group row does not expand; tapping it opens the file in the host's viewer
            // through the reload listener.
            convertView.setOnClickListener(v -> {
                logClickEvents(EventConstants.Properties.PROP_ACTION, "file_open");
                onReloadListener.openPdfViewer(file.getFilePath(), file.getFileName());
            });
            binding.icFileShare.setOnClickListener(v -> {
                logClickEvents(EventConstants.Properties.PROP_ACTION, "share");
                Intent intentShareFile = new Intent();
                intentShareFile.setAction(Intent.ACTION_SEND);
                intentShareFile.setType("application/pdf");
                // The PDF is shared as a content URI under the same provider authority as the
                // email path, with read permission granted to the receiver.
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(file.getFilePath()));
                intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intentShareFile);
            });
            binding.icFileOptions.setOnClickListener(v -> {
                if (bottomSheetFileHistory != null && !bottomSheetFileHistory.isAdded()) {
                    logClickEvents(EventConstants.Properties.PROP_ACTION, "threeDots");
                    Bundle args = new Bundle();
                    args.putString("fileName", fileModel.getFileModel().getFileName());
                    args.putString("filePath", fileModel.getFileModel().getFilePath());
                    args.putInt("isFavorite", file.getIsFavorite());
                    args.putBoolean("isDir", false);
                    bottomSheetFileHistory.setArguments(args);
                    bottomSheetFileHistory.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_FILE_HISTORY_OPTIONS);
                }
            });
        } else if (fileModel.getType() == 0) {
            ItemLayoutRatingBarBinding binding = ItemLayoutRatingBarBinding.inflate(layoutInflater, parent, false);
            convertView = binding.getRoot();
            // A rating of exactly 0 is rejected with a toast, a rating of 1 or more ends the
            // prompt, and a value between 0 and 1 is only logged, leaving the row in place.
            binding.rateNow.setOnClickListener(v -> {
                    Log.e("RATING", "RATE NOW IS CLICKED with Rating : " + binding.ratingBar.getRating());
                if (binding.ratingBar.getRating() == 0) {
                    Toast.makeText(context, "Invalid Rating", Toast.LENGTH_SHORT).show();
                } else if (binding.ratingBar.getRating() >= 1) {
                    Log.e("RATING", "Rating is greater than or equal to 1");
                    // Only ratings strictly above the session threshold go to the Play in-app
                    // review; with a threshold of 3, a rating of 4 starts the review flow, while a
                    // 3 gets a thank-you toast.
                    if (binding.ratingBar.getRating() > session.getRatingThreshold()) {
                        ReviewManager reviewManager = ReviewManagerFactory.create(context);
                        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                        // The review runs in two asynchronous steps, first requesting ReviewInfo
                        // and then launching the flow with the activity; if either step fails, the
                        // store listing for this package is opened instead.
                        request.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                Log.e("RATING", "FIRST TASK IS SUCCESS");
                                // We got the ReviewInfo object
                                ReviewInfo reviewInfo = task.getResult();
                                Task<Void> flow = reviewManager.launchReviewFlow(mAcitivity, reviewInfo);
                                flow.addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        Log.e("RATING", "Second task is success");
                                        Toast.makeText(context, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Log.e("RATING", "second task is fail");
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                                    }
                                });
                            } else {
                                Log.e("RATING", "FIRST TASK IS FAIL");
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                            }
                        });
                        // Stored right after the request starts, not when it completes, so the
                        // value is 2 whatever the review outcome; a rating at or below the
                        // threshold stores 0 instead.
                        session.setShowRating(2);
                    } else {
                        Toast.makeText(context, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                        session.setShowRating(0);
                    }
                    // Both rating outcomes end by removing the prompt row from the group list and
                    // refreshing, posted to the UI thread through the activity.
                    directoryList.remove(groupPosition);
                    mAcitivity.runOnUiThread(this::notifyDataSetChanged);
                } else {
                    Log.e("RATING", "Rating is less than 1");
                }
            });
            // Rate later stores 0, the same value as a low rating, and removes the row in the same
            // way.
            binding.rateLater.setOnClickListener(v -> {
                session.setShowRating(0);
                directoryList.remove(groupPosition);
                mAcitivity.runOnUiThread(this::notifyDataSetChanged);
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ItemLayoutFileChildBinding binding = ItemLayoutFileChildBinding.inflate(layoutInflater, parent, false);
        convertView = binding.getRoot();

        // The name, path and favourite flag used by this row's click handlers come from the file
        // read here, captured when the view is built.
        List<FileModel> fileModelList = fileHistoryModelList.get(directoryList.get(groupPosition));
        FileModel file = fileModelList.get(childPosition);
        if (fileModelList.size() == 0) {
        } else {
            //List View
            binding.tvFileName.setText(file.getFileName());
            if (file.getIsFavorite() == 1) {
                binding.icFavourite.setVisibility(View.VISIBLE);
            } else {
                binding.icFavourite.setVisibility(View.GONE);
            }
            String fileDate = Utils.longToReadableDate(file.getCreatedAt());
            String numPagesText = String.format(context.getResources().getString(R.string.file_pages), file.getNumPages());
            binding.tvFileDate.setText(fileDate);
            if (file.getNumPages() == 0) {
                binding.tvFileNumPages.setVisibility(View.GONE);
                binding.bulletFileTwo.setVisibility(View.GONE);
            } else {
                binding.tvFileNumPages.setVisibility(View.VISIBLE);
                binding.bulletFileTwo.setVisibility(View.VISIBLE);
                binding.tvFileNumPages.setText(numPagesText);
            }
            binding.tvFileSize.setText(file.getSize());
            Glide.with(context)
                    .load(file.getThumbPath())
                    .apply(new RequestOptions().centerCrop())
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.ic_file_encrypted)
                    .into(binding.imgFileThumb);
        }
        // Tapping a child file opens it in the host viewer and logs "file open" with a space,
        // whereas the group row logs "file_open".
        convertView.setOnClickListener(v -> {
            logClickEvents(EventConstants.Properties.PROP_ACTION, "file open");
            onReloadListener.openPdfViewer(file.getFilePath(), file.getFileName());
        });
        if (isLightMode) {
            binding.icFileOptions.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
            binding.icFileShare.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
        }

        binding.icFileShare.setOnClickListener(v -> {
            logClickEvents(EventConstants.Properties.PROP_ACTION, "share");
            Intent intentShareFile = new Intent();
            intentShareFile.setAction(Intent.ACTION_SEND);
            intentShareFile.setType("application/pdf");
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(file.getFilePath()));
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intentShareFile);
        });

        // Uses the same guarded sheet as the group rows, with isDir false so the sheet treats the
        // entry as a file.
        binding.icFileOptions.setOnClickListener(v -> {
            if (bottomSheetFileHistory != null && !bottomSheetFileHistory.isAdded()) {
                logClickEvents(EventConstants.Properties.PROP_ACTION, "threeDots");
                Bundle args = new Bundle();
                args.putString("fileName", fileModelList.get(childPosition).getFileName());
                args.putString("filePath", fileModelList.get(childPosition).getFilePath());
                args.putInt("isFavorite", file.getIsFavorite());
                args.putBoolean("isDir", false);
                bottomSheetFileHistory.setArguments(args);
                bottomSheetFileHistory.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_FILE_HISTORY_OPTIONS);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * showStar is the current favourite state: 1 removes the path from the favourites table, 0
     * inserts it with its name, and any other value does nothing. The toast appears at once, while
     * the database change and the reload run later on the disk executor, so onReload is called off
     * the main thread.
     */
    private void toggleFavorite(int showStar, String fileName, String filePath) {
        if (showStar == 1) {
            Toast.makeText(context, context.getResources().getString(R.string.file_unfav), Toast.LENGTH_SHORT).show();
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    mDb.favoritesDao().deleteEntry(filePath);
                    onReloadListener.onReload();
                }
            });
        } else if (showStar == 0) {
            Toast.makeText(context, context.getString(R.string.file_fav), Toast.LENGTH_SHORT).show();
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    mDb.favoritesDao().insertFavorite(new DbFavoriteModel(filePath, fileName));
                    onReloadListener.onReload();
                }
            });
        }
    }

    private void showRenameDialog(String filename, String filePath) {
        // A new rename sheet is built for each request; the host reloads only when the sheet
        // reports a successful rename, and the new name is not used here.
        bottomSheetRenameFile = new BottomSheetRenameFile((isFileRenamed, newName) -> {
            if (isFileRenamed) {
                onReloadListener.onReload();
            }
        });
        Bundle args = new Bundle();
        args.putString("fileName", filename);
        args.putString("filePath", filePath);
        bottomSheetRenameFile.setArguments(args);
        bottomSheetRenameFile.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_RENAME_FILE);
    }

    private void showMoveFileBottomSheet(String srcPath, ArrayList<String> destPathList) {
        Bundle args = new Bundle();
        args.putString("sourcePath", srcPath);
        // The sheet gets the source path under "sourcePath" and the folder paths under "folders";
        // its selection callback chooses copy or move through isCopy.
        args.putStringArrayList("folders", destPathList);
        bottomSheetMoveFile = new BottomSheetMoveFile(new BottomSheetMoveFile.onDestinationSelectListener() {
            @Override
            public void onDestinationSelected(String currDir, String pathToBeMove, boolean isCopy) {
                if (isCopy) {
                    copy(currDir, pathToBeMove);
                } else {
                    move(currDir, pathToBeMove);
                }
            }

            // Cancelling only informs the user, and no file is touched.
            @Override
            public void onCancelled() {
                Toast.makeText(context, context.getResources().getString(R.string.no_dir_selected), Toast.LENGTH_SHORT).show();
            }
        });
        bottomSheetMoveFile.setArguments(args);
        bottomSheetMoveFile.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_MOVE_FILE);
    }

    /**
     * Moving is a single File.renameTo, which can return false instead of throwing, for example
     * across file systems. A false result and an exception end in the same failure toast, and only
     * a success triggers a reload.
     */
    private void move(String currPath, String pathToBeMove) {
        try {
            File currFile = new File(currPath);
            File finalFile = new File(pathToBeMove);
            // Try to rename the file.
            boolean result = currFile.renameTo(finalFile);
            if (result) {
                Toast.makeText(context, "File moved successfully", Toast.LENGTH_SHORT).show();
                onReloadListener.onReload();
            } else {
                Toast.makeText(context, "Failed to move file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Failed to move file", Toast.LENGTH_SHORT).show();
            Log.e("Move", "Failed to move file", e);
        }
    }

    /**
     * The source file stays in place, and an existing target is truncated and overwritten.
     * A failure shows a toast, removes the partial target and skips the reload. Both streams close through try-with-resources.
     */
    private void copy(String currPath, String pathToBeMove) {
        File currFile = new File(currPath);
        File finalFile = new File(pathToBeMove);
        try (InputStream in = new FileInputStream(currFile); OutputStream out = new FileOutputStream(finalFile)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks; a 2500-byte file takes reads of 1024, 1024 and 452
            // bytes, and the > 0 test ends the loop when read returns -1 at end of stream.
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // The reload sits inside the try, so it runs only after every byte has been written;
            // both streams close after it returns, when the block exits.
            onReloadListener.onReload();
        } catch (Exception e) {
            Toast.makeText(context, "Failed to copy file", Toast.LENGTH_SHORT).show();
            Log.e("Move", "Failed to copy file", e);
            finalFile.delete();
        }
    }

    /**
     * Each click is logged under EVENT_FILE_PAGE with one property-value pair, such as
     * PROP_MENU_OPTION mapped to "rename".
     */
    private void logClickEvents(String property, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(property, value);
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_FILE_PAGE, bundle);
    }
}
