/*
 * Backs a RecyclerView list that mixes a rating prompt, folder rows, file rows (list or grid
 * layout) and native ad slots, choosing each row's layout from the type stored on its
 * FileHistoryModel. Binding wires taps on a row to the folder screen or to the host's PDF viewer,
 * and taps on the options icon to one shared BottomSheetFileHistory. That sheet reports the chosen
 * action to the listener built in the constructor, which then renames, toggles a favourite, moves
 * or copies, opens the editor or compresses the file. After a successful change the adapter calls
 * onReload so the host can rebuild the list. The only entry the adapter removes itself is the
 * rating prompt. showGrid is read when view holders are created, so it has to be set before rows
 * are laid out.
 */
package calvetec.pdf.converter.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.customViews.CustomTextView;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.database.AppExecutors;
import calvetec.pdf.converter.interfaces.BottomSheetListenersRoot;
import calvetec.pdf.converter.interfaces.OnFileDirectoryReloadListener;
import calvetec.pdf.converter.interfaces.onFileCompressListener;
import calvetec.pdf.converter.models.DbFavoriteModel;
import calvetec.pdf.converter.models.FileHistoryModel;
import calvetec.pdf.converter.models.FileModel;
import calvetec.pdf.converter.models.FolderModel;
import calvetec.pdf.converter.ui.DocumentEditActivity;
import calvetec.pdf.converter.ui.FolderContentsActivity;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetFileHistory;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetMoveFile;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetRenameFile;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;
import calvetec.pdf.converter.utils.ZipManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.ads.nativetemplates.TemplateView;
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

public class FilesHistoryAdapter extends RecyclerView.Adapter<FilesHistoryAdapter.ViewHolder> {

    /**
     * Host callback. Move, copy, favourite, rename and delete all report through onReload, and
     * opening a file is handed to its openPdfViewer.
     */
    private final OnFileDirectoryReloadListener onReloadListener;
    /**
     * The caller's list is used directly, not copied. The rating prompt removes its own entry from
     * it, so the caller sees that change too.
     */
    private ArrayList<FileHistoryModel> filesList;
    private Activity mActivity;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * A single sheet instance serves every row. Each options tap replaces its arguments before
     * showing it.
     */
    private BottomSheetFileHistory bottomSheetFileHistory;
    private BottomSheetRenameFile bottomSheetRenameFile;
    private AppDatabase mDb;
    /**
     * Read in onCreateViewHolder and in the file branch of binding. Holders that already exist
     * keep the layout they were inflated with.
     */
    private boolean showGrid = false;
    private CustomLoading customLoading;
    private Session session;
    private BottomSheetMoveFile bottomSheetMoveFile;

    /**
     * -1 marks the colour as not yet resolved. The first light-theme bind resolves
     * primaryTextColor and caches it here. A resolved opaque white is also -1 (0xFFFFFFFF), so in
     * that case it is simply resolved again on the next bind.
     */
    private int text_color = -1;

    /**
     * The activity is kept for the in-app review flow and the slide transitions. The context is
     * used for inflating, toasts, intents and resources.
     */
    public FilesHistoryAdapter(Activity activity, Context context, FragmentManager fragmentManager, ArrayList<FileHistoryModel> filesList, OnFileDirectoryReloadListener onFileDirectoryReloadListener) {
        this.mActivity = activity;
        this.session = new Session(activity);
        this.context = context;
        this.filesList = filesList;
        this.fragmentManager = fragmentManager;
        onReloadListener = onFileDirectoryReloadListener;
        customLoading = new CustomLoading(activity);
        mDb = AppDatabase.getInstance(context);
        // Each callback first logs the chosen menu option to analytics and then runs its action.
        bottomSheetFileHistory = new BottomSheetFileHistory(new BottomSheetListenersRoot() {
            @Override
            public void onFileHistoryRename(String name, String filePath) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "rename");
                showRenameDialog(name, filePath);
            }

            @Override
            public void onFileFavorite(int favoriteStatus, String filePath, String fileName) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "favourite");
                toggleFavorite(favoriteStatus, filePath, fileName);
            }

            @Override
            public void onFileDelete() {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "delete");
                // Only logs the event and asks the host to reload. Nothing in this adapter deletes
                // the file.
                onFileDirectoryReloadListener.onReload();
            }

            @Override
            public void onFileMoveToPath(String filePath) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "move");
                // The move targets come only from the folder entries currently in filesList. If
                // the list has no folder rows, the sheet gets an empty list.
                ArrayList<String> dirPaths = new ArrayList<>();
                for (FileHistoryModel model : filesList) {
                    // type 1 = folder entry
                    if (model.getType() == 1) {
                        dirPaths.add(model.getFolderModel().getFolderPath());
                    }
                }
                showMoveFileBottomSheet(filePath, dirPaths);
            }

            @Override
            public void onFileEdit(String filePath) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "edit");
                Intent intent = new Intent(context, DocumentEditActivity.class);
                // The editor reads these two extras. isPdf is always true because this menu only
                // serves PDF history entries.
                intent.putExtra("isPdf", true);
                intent.putExtra("filePath", filePath);
                context.startActivity(intent);
            }

            @Override
            public void onFileCompress(String filePath, String fileName, boolean emailAfterCompression) {
                // Gives ZipManager the archive name and a one-element path list. Its three
                // callbacks open and close the loading dialog around the work.
                new ZipManager(fileName, Collections.singletonList(filePath), new onFileCompressListener() {
                    @Override
                    public void onFileCompressionStarted() {
                        customLoading.setMessage("Compressing Files...");
                        customLoading.startLoading();
                    }

                    @Override
                    public void onFilesCompressed(String filePath) {
                        customLoading.dismissDialog();
                        // The flag from the sheet chooses between a plain success toast and
                        // opening a send chooser with the archive attached.
                        if (!emailAfterCompression) {
                            logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "compress");
                            Toast.makeText(context, "Files Compressed Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "compress and email");
                            File file = new File(filePath);
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.setType("text/plain");
                            // The FileProvider authority is built as the package name plus
                            // ".provider". It must match the provider declared in the manifest, or
                            // getUriForFile throws.
                            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                            email.putExtra(Intent.EXTRA_STREAM, uri);
                            // Without this flag, the app picked in the chooser could not read the
                            // content URI.
                            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(Intent.createChooser(email, "Send email using"));
                        }
                    }

                    @Override
                    public void onFileCompressionFailed() {
                        customLoading.dismissDialog();
                        Toast.makeText(context, "Files Compress Failed. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }).execute();
            }
        });
    }

    public void showGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // view types: 0 = rating prompt, 1 = folder, 2 = file, anything else = native ad
        if (i == 0)
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_rating_bar, viewGroup, false));
        else if (i == 1)
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_folder, viewGroup, false));
        else if (i == 2) {
            // Only file rows have two layouts. Grid mode inflates the grid cell and list mode
            // inflates the full row.
            if (showGrid)
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_files_grid, viewGroup, false));
            else
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_file, viewGroup, false));
        } else
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.native_ad_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        FileModel fileModel;
        FolderModel folderModel;
        if (getItemViewType(i) == 0) {
            // getRating returns a float, and the cast drops the fraction. For example, 3.5 stars
            // counts as 3 and 0.5 counts as 0, which triggers the invalid-rating toast.
            viewHolder.rateNow.setOnClickListener(v -> {
                int stars = (int) viewHolder.ratingBar.getRating();
                if (stars == 0) {
                    Toast.makeText(context, "Invalid Rating", Toast.LENGTH_SHORT).show();
                } else if (stars >= 1) {
                    // Example with a threshold of 4: ratings of 4 or 5 start the Play in-app
                    // review and store 2, while ratings of 1 to 3 only thank the user and store 0.
                    if (stars >= session.getRatingThreshold()) {
                        ReviewManager manager = ReviewManagerFactory.create(context);
                        Task<ReviewInfo> request = manager.requestReviewFlow();
                        // requestReviewFlow is asynchronous. The rating state is saved and the
                        // prompt row removed right away, without waiting for the review to finish.
                        request.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                // We got the ReviewInfo object
                                ReviewInfo reviewInfo = task.getResult();
                                // launchReviewFlow needs an Activity, which is why mActivity is
                                // kept alongside the context.
                                Task<Void> flow = manager.launchReviewFlow(mActivity, reviewInfo);
                                flow.addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        Log.e("RATING", "Second task is success");
                                        Toast.makeText(context, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // If launching the review sheet fails, the user is sent to
                                        // the store listing by package name instead.
                                        Log.e("RATING", "second task is fail");
                                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName()));
                                        context.startActivity(marketIntent);
                                    }
                                });
                            } else {
                                // Fall back to the store listing
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName()));
                                context.startActivity(marketIntent);
                            }
                        });
                        // Stores 2 after a high rating and 0 after a low rating or "later". The
                        // meaning of these values is decided by whatever reads Session.
                        session.setShowRating(2);
                    } else {
                        Toast.makeText(context, "Thank you for the feedback", Toast.LENGTH_SHORT).show();
                        session.setShowRating(0);
                    }
                    // Removes the entry at the position captured when this row was bound.
                    // notifyDataSetChanged then rebinds every row, so each one picks up its new
                    // index.
                    filesList.remove(i);
                    notifyDataSetChanged();
                }
            });
            viewHolder.rateLater.setOnClickListener(v -> {
                session.setShowRating(0);
                filesList.remove(i);
                notifyDataSetChanged();
            });
        } else if (getItemViewType(i) == 1) {
            // In the folder branch, the favourite icon shows only when getIsFavorite returns
            // exactly 1.
            folderModel = filesList.get(i).getFolderModel();
            viewHolder.tv_folder_name.setText(folderModel.getFolderName());
            if (folderModel.getIsFavorite() == 1)
                viewHolder.ic_favourite.setVisibility(View.VISIBLE);
            else
                viewHolder.ic_favourite.setVisibility(View.GONE);

            String createdDate = Utils.longToReadableDate(folderModel.getCreatedAt());
            // folder_items is a format string that receives the folder's file count.
            String numFiles = String.format(context.getResources().getString(R.string.folder_items), folderModel.getNumFiles());
            viewHolder.tv_folder_date.setText(createdDate);
            viewHolder.tv_folder_num_files.setText(numFiles);
            viewHolder.tv_folder_size.setText(folderModel.getSize());
            // Folder rows never offer sharing. Only file rows wire up a share action.
            viewHolder.ic_folder_share.setVisibility(View.GONE);

            // In the light theme, the folder and options icons are tinted with the theme's primary
            // text colour using MULTIPLY. Other themes keep the drawables' own colours.
            if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
                if (text_color == -1) {
                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
                    text_color = typedValue.data;
                }
                viewHolder.ic_folder.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
                viewHolder.ic_folder_options.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
            }

            viewHolder.itemView.setOnClickListener(v -> {
                // An empty folder only shows a toast. Any other folder opens
                // FolderContentsActivity with its path and name.
                if (folderModel.getNumFiles() == 0)
                    Toast.makeText(context, "Folder is empty", Toast.LENGTH_SHORT).show();
                else {
                    Intent intent = new Intent(context, FolderContentsActivity.class);
                    intent.putExtra("filePath", folderModel.getFolderPath());
                    intent.putExtra("fileName", folderModel.getFolderName());
                    context.startActivity(intent);
                    // Called directly after startActivity so the slide animation applies to that
                    // transition.
                    mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
            // The Bundle keys must match what BottomSheetFileHistory reads. isDir set to true
            // marks the entry as a folder, and the sheet's callbacks come back to the listener
            // built in the constructor.
            viewHolder.ic_folder_options.setOnClickListener(v -> {
                if (bottomSheetFileHistory != null) {
                    logClickEvents(EventConstants.Properties.PROP_ACTION, "threeDots");
                    Bundle bundle = new Bundle();
                    bundle.putString("fileName", folderModel.getFolderName());
                    bundle.putString("filePath", folderModel.getFolderPath());
                    bundle.putInt("isFavorite", folderModel.getIsFavorite());
                    bundle.putBoolean("isDir", true);
                    bottomSheetFileHistory.setArguments(bundle);
                    bottomSheetFileHistory.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_FILE_HISTORY_OPTIONS);
                }
            });
        } else if (getItemViewType(i) == 2) {
            // File rows bind the name, thumbnail and tap action in both layouts. Everything inside
            // the !showGrid block is bound only for the list layout.
            fileModel = filesList.get(i).getFileModel();
            viewHolder.tv_file_name.setText(fileModel.getFileName());

            if (!showGrid) {
                if (fileModel.getIsFavorite() == 1)
                    viewHolder.ic_favourite.setVisibility(View.VISIBLE);
                else
                    viewHolder.ic_favourite.setVisibility(View.GONE);

                String createdDate = Utils.longToReadableDate(fileModel.getCreatedAt());
                String numPages = String.format(context.getResources().getString(R.string.file_pages), fileModel.getNumPages());
                viewHolder.tv_file_date.setText(createdDate);

                if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
                    if (text_color == -1) {
                        TypedValue typedValue = new TypedValue();
                        context.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
                        text_color = typedValue.data;
                    }
                    viewHolder.ic_file_share.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
                    viewHolder.ic_file_options.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
                }
                // A page count of 0 hides both the count and the bullet in front of it, so no
                // stray separator is left next to the size.
                if (fileModel.getNumPages() == 0) {
                    viewHolder.tv_file_num_pages.setVisibility(View.GONE);
                    viewHolder.bullet_file_two.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_file_num_pages.setVisibility(View.VISIBLE);
                    viewHolder.bullet_file_two.setVisibility(View.VISIBLE);
                    viewHolder.tv_file_num_pages.setText(numPages);
                }
                viewHolder.tv_file_size.setText(fileModel.getSize());
                // Shares the original PDF through the same FileProvider authority as the
                // compressed email, with read permission granted to the receiver.
                viewHolder.ic_file_share.setOnClickListener(v -> {
                    logClickEvents(EventConstants.Properties.PROP_ACTION, "share");
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    Uri shareUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(fileModel.getFilePath()));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(shareIntent);
                });
                viewHolder.ic_file_options.setOnClickListener(v -> {
                    if (bottomSheetFileHistory != null) {
                        logClickEvents(EventConstants.Properties.PROP_ACTION, "threeDots");
                        Bundle bundle = new Bundle();
                        bundle.putString("fileName", fileModel.getFileName());
                        bundle.putString("filePath", fileModel.getFilePath());
                        bundle.putInt("isFavorite", fileModel.getIsFavorite());
                        // isDir set to false tells the sheet this entry is a file rather than a
                        // folder.
                        bundle.putBoolean("isDir", false);
                        bottomSheetFileHistory.setArguments(bundle);
                        bottomSheetFileHistory.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_FILE_HISTORY_OPTIONS);
                    }
                });
            }

            // Glide crops the thumbnail to fill the view. It shows img_loading while loading and
            // ic_file_encrypted if the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop();
            Glide.with(context).load(fileModel.getThumbPath()).apply(requestOptions)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.ic_file_encrypted)
                    .into(viewHolder.img_file_thumb);
            // Opening a file is left to the host through openPdfViewer, not started from here.
            viewHolder.itemView.setOnClickListener(v -> {
                logClickEvents(EventConstants.Properties.PROP_ACTION, "file_open");
                onReloadListener.openPdfViewer(fileModel.getFilePath(), fileModel.getFileName());
            });
        } else {
            // An ad slot without a loaded native ad is hidden, and its TemplateView is not filled.
            if (filesList.get(i).getNativeAd() != null) {
                viewHolder.template_view.setVisibility(View.VISIBLE);
                viewHolder.template_view.setNativeAd(filesList.get(i).getNativeAd());
            } else
                viewHolder.template_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return filesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever number the model stores is passed to onCreateViewHolder as the view type.
        // Values other than 0, 1 or 2 fall through to the ad layout.
        return filesList.get(position).getType();
    }

    /**
     * A new move sheet is built for every request. It receives the source path and the folder
     * list, and its callback's copy flag decides between copy and move.
     */
    private void showMoveFileBottomSheet(String sourcePath, ArrayList<String> dirPaths) {
        Bundle bundle = new Bundle();
        bundle.putString("sourcePath", sourcePath);
        bundle.putStringArrayList("folders", dirPaths);
        bottomSheetMoveFile = new BottomSheetMoveFile(new BottomSheetMoveFile.onDestinationSelectListener() {
            @Override
            public void onDestinationSelected(String sourcePath, String destinationPath, boolean copy) {
                if (copy)
                    copy(sourcePath, destinationPath);
                else
                    move(sourcePath, destinationPath);
            }

            @Override
            public void onCancelled() {
                // Cancelling the sheet only shows a toast. Neither copy nor move is called.
                Toast.makeText(context, context.getResources().getString(R.string.no_dir_selected), Toast.LENGTH_SHORT).show();
            }
        });
        bottomSheetMoveFile.setArguments(bundle);
        bottomSheetMoveFile.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_MOVE_FILE);
    }

    /**
     * File.renameTo reports most failures by returning false rather than throwing, for example
     * when the source is missing or the target cannot be created. For this reason both the false
     * result and exceptions lead to the failure toast.
     */
    private void move(String sourcePath, String destinationPath) {
        try {
            File srcFile = new File(sourcePath);
            File tarFile = new File(destinationPath);
            // The host is asked to reload only when the rename returns true.
            boolean hasMoved = srcFile.renameTo(tarFile);
            if (hasMoved) {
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
     * Streams the source into the destination path through a 1 KB buffer. Try-with-resources
     * closes both streams before the catch block runs.
     */
    private void copy(String sourcePath, String destinationPath) {
        try {
            File srcFile = new File(sourcePath);
            File tarFile = new File(destinationPath);
            try (InputStream inStream = new FileInputStream(srcFile);
                 OutputStream outStream = new FileOutputStream(tarFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of file. For example, a 2500-byte file is read as 1024,
                // 1024 and 452 bytes, and then the loop stops.
                while ((length = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                }
                // Reloads only after the whole file is written. A failure is logged, shown as a
                // toast, and the partial copy is removed.
                onReloadListener.onReload();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Failed to copy file", Toast.LENGTH_SHORT).show();
            Log.e("Move", "Failed to copy file", e);
            new File(destinationPath).delete();
        }
    }

    /**
     * A status of 1 deletes the favourite entry by file name, and 0 inserts one with name and
     * path. Any other value does nothing.
     */
    private void toggleFavorite(int isFavorite, String filePath, String fileName) {
        if (isFavorite == 1) {
            // The toast appears before the database task has run. The DAO call and the following
            // onReload both run inside the task passed to diskIO().
            Toast.makeText(context, context.getResources().getString(R.string.file_unfav), Toast.LENGTH_SHORT).show();
            AppExecutors.getInstance().diskIO().execute(() -> {
                mDb.favoritesDao().deleteEntry(fileName);
                onReloadListener.onReload();
            });
        } else if (isFavorite == 0) {
            Toast.makeText(context, context.getString(R.string.file_fav), Toast.LENGTH_SHORT).show();
            AppExecutors.getInstance().diskIO().execute(() -> {
                mDb.favoritesDao().insertFavorite(new DbFavoriteModel(fileName, filePath));
                onReloadListener.onReload();
            });
        }
    }

    /**
     * The rename sheet's callback triggers a reload only when it reports success. A failed rename
     * leaves the list untouched.
     */
    private void showRenameDialog(String fileName, String filePath) {
        bottomSheetRenameFile = new BottomSheetRenameFile((success, filePath1) -> {
            if (success) {
                onReloadListener.onReload();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("fileName", fileName);
        bundle.putString("filePath", filePath);
        bottomSheetRenameFile.setArguments(bundle);
        bottomSheetRenameFile.show(fragmentManager, BottomSheetConstants.BottomSheetTags.TAG_RENAME_FILE);
    }

    /**
     * One holder class serves every layout. findViewById returns null for ids missing from the
     * inflated layout, so each field is only set for layouts that contain it, and onBindViewHolder
     * touches only the fields of the row's own type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RatingBar ratingBar;
        private RelativeLayout rateLater, rateNow;
        private ImageView ic_favourite, ic_folder_share, ic_folder_options, ic_folder;
        private CustomTextView tv_folder_name, tv_folder_date, tv_folder_num_files, tv_folder_size;
        private TextView bullet_file_two;
        private CustomTextView tv_file_name, tv_file_date, tv_file_num_pages, tv_file_size;
        private ImageView ic_file_options, ic_file_share, img_file_thumb;
        private TemplateView template_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            rateLater = itemView.findViewById(R.id.rate_later);
            rateNow = itemView.findViewById(R.id.rate_now);
            ic_favourite = itemView.findViewById(R.id.ic_favourite);
            ic_folder_share = itemView.findViewById(R.id.ic_folder_share);
            ic_folder_options = itemView.findViewById(R.id.ic_folder_options);
            ic_folder = itemView.findViewById(R.id.ic_folder);
            tv_folder_name = itemView.findViewById(R.id.tv_folder_name);
            tv_folder_date = itemView.findViewById(R.id.tv_folder_date);
            tv_folder_num_files = itemView.findViewById(R.id.tv_folder_num_files);
            tv_folder_size = itemView.findViewById(R.id.tv_folder_size);
            bullet_file_two = itemView.findViewById(R.id.bullet_file_two);
            tv_file_name = itemView.findViewById(R.id.tv_file_name);
            tv_file_date = itemView.findViewById(R.id.tv_file_date);
            tv_file_num_pages = itemView.findViewById(R.id.tv_file_num_pages);
            tv_file_size = itemView.findViewById(R.id.tv_file_size);
            ic_file_options = itemView.findViewById(R.id.ic_file_options);
            ic_file_share = itemView.findViewById(R.id.ic_file_share);
            img_file_thumb = itemView.findViewById(R.id.img_file_thumb);
            template_view = itemView.findViewById(R.id.feed_ad);
        }
    }

    /**
     * Every call logs the same file-page event with a single property, such as the menu option or
     * action name.
     */
    private void logClickEvents(String property, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(property, value);
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_FILE_PAGE, bundle);
    }
}
