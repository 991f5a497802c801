/*
 * Shows a single PDF file from the path passed in the launching intent and offers file actions on
 * it: share, send to one fixed app, rename, favourite, move or copy, edit, compress and delete.
 * Startup runs in a fixed order: onCreate reads the intent extras, initConfig builds the UI and
 * listeners, then the storage permission check gates checkIfEncrypted. That method opens the file
 * once to probe for a password, then hands off to setUpPdfViewer. The fields pdf_path, fileName,
 * isFav and isEdited are shared state. The option callbacks keep them in step with file
 * operations, and closeViewer turns isEdited into the activity result.
 */
package calvetec.pdf.converter.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.database.AppExecutors;
import calvetec.pdf.converter.databinding.ActivityPdfViewerBinding;
import calvetec.pdf.converter.interfaces.BottomSheetListenersRoot;
import calvetec.pdf.converter.interfaces.onFileCompressListener;
import calvetec.pdf.converter.models.DbFavoriteModel;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetFileHistory;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetMoveFile;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetRenameFile;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;
import calvetec.pdf.converter.utils.ZipManager;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class PDFViewerActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PDFViewerActivity";
    /**
     * Request code matched in onRequestPermissionsResult, so only the result of this screen's own
     * permission request resumes loading.
     */
    private final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Both storage permissions must be granted before the PDF is opened; allPermissionsGranted
     * checks every entry of this array.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private ActivityPdfViewerBinding pdfViewerBinding;
    private AppDatabase mDb;
    private CustomLoading customLoading;
    /**
     * Mirrors whether the file has a favourites entry. It is filled on the disk executor in
     * initConfig, flipped in toggleFavorite, and passed to the option sheet as 1 or 0.
     */
    private boolean isFav = false;
    private BottomSheetFileHistory bottomSheetFileHistory;
    /**
     * pdf_path is the file shown, shared and passed to the sheets; it is rewritten after a
     * successful move or rename so later actions use the new location.
     */
    private String pdf_path = null, fileName;
    /**
     * Page count from the viewer's last page-change callback, used as the denominator of the page
     * counter.
     */
    private int totalPages = 0;
    private EnterPasswordDialog enterPasswordDialog;
    private boolean reqPass = false;
    /**
     * Set by any rename, favourite, move, copy or delete; closeViewer maps it to RESULT_OK,
     * otherwise RESULT_CANCELED.
     */
    private boolean isEdited = false;
    private BottomSheetMoveFile bottomSheetMoveFile;
    private BottomSheetRenameFile bottomSheetRenameFile;

    @SuppressLint({"NonConstantResourceId", "SimpleDateFormat"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        pdfViewerBinding = ActivityPdfViewerBinding.inflate(getLayoutInflater());
        setContentView(pdfViewerBinding.getRoot());

        // Both extras are read without a null check on getExtras(), so the launching intent must
        // carry a bundle. The path is required later by PdfReader and the viewer.
        pdf_path = getIntent().getExtras().getString("filePath");
        fileName = getIntent().getExtras().getString("fileName");

        // Runs before the permission check so the toolbar, listeners and loading helper exist even
        // if loading never starts.
        initConfig();

        if (allPermissionsGranted()) {
            checkIfEncrypted();
        } else {
            ActivityCompat.requestPermissions(
                    PDFViewerActivity.this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * Returns false as soon as one required permission is missing; an empty array would count as
     * granted.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs an allow/deny value for camera, write and read permissions as they stand now,
        // whatever was requested. Then it loads the PDF only if both required storage permissions
        // are granted. On denial the screen stays open with no document loaded.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            Bundle params = new Bundle();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                params.putString(EventConstants.Properties.PROP_CAMERA, "allow");
            } else {
                params.putString(EventConstants.Properties.PROP_CAMERA, "deny");
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                params.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "allow");
            } else {
                params.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "deny");
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                params.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "allow");
            } else {
                params.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "deny");
            }
            AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_PERMISSION, params);

            if (allPermissionsGranted()) {
                checkIfEncrypted();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Probes the file with PdfReader before handing it to the viewer. A password-protected file
     * raises BadPasswordException and opens the password dialog. Any other failure, such as a
     * missing or corrupt file, shows a toast and finishes the activity.
     */
    private void checkIfEncrypted() {

        try {
            // Opening the reader throws BadPasswordException for protected files
            new PdfReader(pdf_path).close();
            setUpPdfViewer(null);
        } catch (BadPasswordException e) {
            enterPasswordDialog = new EnterPasswordDialog.
                    Builder()
                    .fromAcitivity(this)
                    .setTitle(getResources().getString(R.string.the_pdf_is_protected))
                    .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                        @Override
                        public void onPositiveClicked(String password) {
                            // Each entry is checked by reopening the file with the password bytes
                            // in the platform default charset. A wrong password raises
                            // BadPasswordException, and setError keeps the dialog up for another
                            // try. Only an accepted password reaches setUpPdfViewer, so the viewer
                            // is never loaded with a bad one.
                            try {
                                new PdfReader(pdf_path, password.getBytes()).close();
                                reqPass = false;
                                setUpPdfViewer(password);
                                enterPasswordDialog.onPasswordAccepted();
                            } catch (BadPasswordException e2) {
                                enterPasswordDialog.setError();
                            } catch (Exception e2) {
                                // Any other read failure closes the dialog and leaves the viewer
                                // empty rather than finishing the activity.
                                e2.printStackTrace();
                                enterPasswordDialog.onPasswordAccepted();
                                Toast.makeText(PDFViewerActivity.this, "Failed to load PDF. The file may be corrupt", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNegativeClicked() {
                            // Cancelling the dialog leaves the screen through closeViewer, so the
                            // caller still gets a result code.
                            enterPasswordDialog.onPasswordAccepted();
                            Toast.makeText(PDFViewerActivity.this, "PDF is password protected", Toast.LENGTH_SHORT).show();
                            closeViewer();
                        }
                    })
                    .build();
            enterPasswordDialog.showDialog();
        } catch (Exception e3) {
            e3.printStackTrace();
            Toast.makeText(this, "Failed to open PDF file", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Wires the static UI and the option-sheet callbacks. It falls back to the title
     * "Untitled.pdf" when the fileName extra is null or empty.
     */
    private void initConfig() {

        changeTheme();
        if (fileName != null && fileName.length() != 0) {
            pdfViewerBinding.tvToolbarTitle.setText(fileName);
        } else {
            pdfViewerBinding.tvToolbarTitle.setText("Untitled.pdf");
        }

        mDb = AppDatabase.getInstance(this);

        customLoading = new CustomLoading(this);
        customLoading.setMessage("Loading...");

        // The favourites lookup is keyed by fileName and runs on the disk executor. isFav
        // therefore keeps its default false until this finishes; opening the options sheet before
        // then reports the file as not favourite.
        AppExecutors.getInstance().diskIO().execute(() -> {
            if (mDb.favoritesDao().getEntry(fileName) > 0) {
                isFav = true;
            } else {
                isFav = false;
            }
        });

        pdfViewerBinding.icBack.setOnClickListener(this);
        pdfViewerBinding.icShare.setOnClickListener(this);
        pdfViewerBinding.icOptions.setOnClickListener(this);
        pdfViewerBinding.icWhatsapp.setOnClickListener(this);

        // A single sheet instance is created here and reused each time showOptionSheet opens it.
        // Its callbacks route each menu choice to the matching method below and log the choice
        // first.
        bottomSheetFileHistory = new BottomSheetFileHistory(new BottomSheetListenersRoot() {

            @Override
            public void onFileHistoryRename(String title, String path) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "rename");
                showRenameDialog(title, path);
            }

            @Override
            public void onFileFavorite(int fav, String title, String path) {
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "favourite");
                toggleFavorite(fav, title, path);
                isEdited = true;
            }

            @Override
            public void onFileDelete() {
                isEdited = true;
                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "delete");
                closeViewer();
            }

            @Override
            public void onFileMoveToPath(String sourcePath) {

                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "move");

                // Collects only the direct subdirectories of the app's PDF storage path as move
                // targets; plain files there are skipped. listFiles returns null when the path is
                // missing, is not a directory or cannot be read. An existing but empty folder
                // still opens the sheet with an empty list.
                final ArrayList<String> folders = new ArrayList<>();
                String requiredPath = Utils.getPdfStoragePath(PDFViewerActivity.this);
                File file = new File(requiredPath);
                File[] listAllFiles = file.listFiles();
                if (listAllFiles == null) {
                    Toast.makeText(PDFViewerActivity.this, "No folders available", Toast.LENGTH_SHORT).show();
                } else {
                    for (File curFile : listAllFiles) {
                        if (curFile.isDirectory()) {
                            folders.add(curFile.getAbsolutePath());
                        }
                    }
                    showMoveFileBottomSheet(sourcePath, folders);
                }
            }

            @Override
            public void onFileEdit(String pdf_path) {

                logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "edit");
                Intent intent = new Intent(PDFViewerActivity.this, DocumentEditActivity.class);
                intent.putExtra("isPdf", true);
                intent.putExtra("filePath", pdf_path);
                startActivity(intent);
            }

            @Override
            public void onFileCompress(String path, String zipFileName, boolean isEmail) {

                // ZipManager reports back through three callbacks. Start shows the loading
                // indicator, and both success and failure dismiss it. When isEmail is true, the
                // zip path returned on success is shared through the app's FileProvider (authority
                // package name + ".provider") with a read grant so the receiving app can open it.
                new ZipManager(zipFileName, Collections.singletonList(path), new onFileCompressListener() {
                    @Override
                    public void onFileCompressionStarted() {

                        customLoading.setMessage("Compressing Files...");
                        customLoading.startLoading();
                    }

                    @Override
                    public void onFilesCompressed(String path) {

                        customLoading.dismissDialog();
                        if (!isEmail) {
                            logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "compress");
                            Toast.makeText(PDFViewerActivity.this, "Files Compressed Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            logClickEvents(EventConstants.Properties.PROP_MENU_OPTION, "compress and email");
                            File file = new File(path);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PDFViewerActivity.this, getPackageName() + ".provider", file));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent, "Send email using"));
                        }
                    }

                    @Override
                    public void onFileCompressionFailed() {

                        customLoading.dismissDialog();
                        Toast.makeText(PDFViewerActivity.this, "Files Compress Failed. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }).execute();
            }
        });
    }

    /**
     * In the light theme, colours come from theme attributes rather than fixed resources. One
     * TypedValue is reused, so each .data must be read before the next resolveAttribute overwrites
     * it. The translucent-status flag has to be cleared, and the system-bar-background flag added,
     * for setStatusBarColor to take effect. Other themes only set the navigation bar colour.
     */
    private void changeTheme() {

        int theme = ThemeUtils.getTheme(this);
        if (theme == Constants.Themes.THEME_LIGHT) {
            TypedValue colorValue = new TypedValue();
            Resources.Theme currentTheme = this.getTheme();
            currentTheme.resolveAttribute(R.attr.primaryTextColor, colorValue, true);
            int primaryText = colorValue.data;
            currentTheme.resolveAttribute(R.attr.primaryTextColor_70, colorValue, true);
            int primaryText70 = colorValue.data;
            currentTheme.resolveAttribute(R.attr.colorPrimaryDark, colorValue, true);
            int colorPrimaryDark = colorValue.data;
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorPrimaryDark);

            pdfViewerBinding.icBack.setColorFilter(primaryText, PorterDuff.Mode.MULTIPLY);

            pdfViewerBinding.rlToolbar.setBackgroundColor(colorPrimaryDark);
            pdfViewerBinding.rlBottom.setBackgroundColor(colorPrimaryDark);

            pdfViewerBinding.tvNumPages.setTextColor(primaryText70);

            getWindow().setNavigationBarColor(colorPrimaryDark);

        } else {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.myColorPrimary));
        }
    }

    private void closeViewer() {

        // When this is the only activity in its task, HomeActivity is started first, so finishing
        // here does not close the task.
        if (this.isTaskRoot()) {
            Intent pdfFragmentIntent = new Intent(PDFViewerActivity.this, HomeActivity.class);
            startActivity(pdfFragmentIntent);
        }
        // setResult keeps only the last call, so the caller receives RESULT_OK if anything was
        // changed here and RESULT_CANCELED otherwise.
        Intent returnIntent = new Intent();
        setResult(1202, returnIntent);
        if (isEdited) {
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        this.finish();
    }

    /**
     * Sends one key/value pair under the preview-screen analytics event; the key tells whether it
     * was a menu option or a toolbar action.
     */
    private void logClickEvents(String event, String value) {
        Bundle params = new Bundle();
        params.putString(event, value);
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_FILE_PREVIEW_SCREEN, params);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showMoveFileBottomSheet(String sourcePath, ArrayList<String> folders) {

        Bundle bundle = new Bundle();
        bundle.putString("sourcePath", sourcePath);
        bundle.putStringArrayList("folders", folders);
        bottomSheetMoveFile = new BottomSheetMoveFile(new BottomSheetMoveFile.onDestinationSelectListener() {
            @Override
            public void onDestinationSelected(String src, String dest, boolean isCopy) {

                if (isCopy) {
                    copy(src, dest);
                } else {
                    move(src, dest);
                }
                isEdited = true;
            }

            @Override
            public void onCancelled() {
                Toast.makeText(PDFViewerActivity.this, getResources().getString(R.string.no_dir_selected), Toast.LENGTH_SHORT).show();
            }
        });
        bottomSheetMoveFile.setArguments(bundle);
        bottomSheetMoveFile.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_MOVE_FILE);
    }

    /**
     * File.renameTo returns false rather than throwing on many failures, such as a target on
     * another filesystem, so both branches report failure. pdf_path is updated only on success, so
     * later share and option actions follow the moved file.
     */
    private void move(String src, String dest) {

        try {
            File fileToMove = new File(src);
            if (fileToMove.renameTo(new File(dest))) {
                pdf_path = dest;
                Toast.makeText(PDFViewerActivity.this, "File moved successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PDFViewerActivity.this, "Failed to move file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(PDFViewerActivity.this, "Failed to move file", Toast.LENGTH_SHORT).show();
            Log.e("Move", "Failed to move file", e);
        }
    }

    /**
     * Streams the bytes in 1024-byte chunks until read returns -1. The try-with-resources block
     * closes both streams even when a write fails. pdf_path is not changed, so the viewer keeps
     * using the source file after a copy.
     */
    private void copy(String src, String dst) {

        try {
            File in = new File(src);
            File out = new File(dst);

            try (InputStream inputStream = new FileInputStream(in);
                 OutputStream outputStream = new FileOutputStream(out);) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                Toast.makeText(PDFViewerActivity.this, "File moved successfully", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Copy failures are logged and reported to the user.
            Log.e("Move", "Failed to copy file", e);
            Toast.makeText(PDFViewerActivity.this, "Failed to copy file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * password is null for an unprotected file and the accepted string otherwise. Paging is
     * horizontal with one page per swipe, and the first page shown is index 0.
     */
    @SuppressLint("SetTextI18n")
    private void setUpPdfViewer(String password) {

        pdfViewerBinding.pdfView.fromFile(new File(pdf_path))
                .enableSwipe(true)
                .swipeHorizontal(true)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFling(true)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAntialiasing(true)
                .onPageChange((page, pageCount) -> {
                    // pageCount is stored before setPageNumber runs because setPageNumber reads
                    // totalPages for the denominator.
                    totalPages = pageCount;
                    setPageNumber(page);
                })
                .onRender(nbPages -> {
                    // The page counter stays hidden until the first render, so it never shows
                    // before a page is displayed.
                    pdfViewerBinding.tvNumPages.setVisibility(View.VISIBLE);
                })
                .password(password)
                .load();
    }

    /**
     * Converts the viewer's 0-based page into a 1-based "current/total" label. For page index 2 of
     * 10, the text is "3/10". The span covers indexes 0 to 4 − 2 = 2, which is "3/", enlarged to
     * 1.25× and coloured.
     */
    private void setPageNumber(int page) {

        String text = String.valueOf(page + 1);
        String pages = String.valueOf(totalPages);
        text = text + "/" + pages;

        // Highlight the current page number together with the separator
        Spannable spanText = new SpannableString(text);
        spanText.setSpan(new RelativeSizeSpan(1.25f), 0, text.length() - pages.length(), 0);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_green_dark)), 0, text.length() - pages.length(), 0);
        pdfViewerBinding.tvNumPages.setText(spanText);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four toolbar buttons by view id. Back goes through onBackPressed so it
        // gets the same result handling as the system back button.
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.ic_share:
                sharePdf();
                break;
            case R.id.ic_options:
                showOptionSheet();
                break;
            case R.id.ic_whatsapp:
                shareViaWhatsapp();
                break;
        }
    }

    /**
     * Targets one app by package name. If no activity handles the intent, startActivity throws and
     * the catch shows "App not installed". The file goes through the same FileProvider authority
     * with a read grant.
     */
    private void shareViaWhatsapp() {
        try {
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(pdf_path)));
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            whatsappIntent.setType("*/*");
            whatsappIntent.setPackage("com.whatsapp");
            startActivity(whatsappIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    private void showOptionSheet() {
        // The isAdded check stops the reused sheet fragment from being shown while it is already
        // attached. The arguments are rebuilt each time, so the sheet sees the current name, path
        // and favourite flag.
        if (bottomSheetFileHistory != null && !bottomSheetFileHistory.isAdded()) {

            logClickEvents(EventConstants.Properties.PROP_ACTION, "threeDots");
            Bundle bundle = new Bundle();
            bundle.putString("fileName", fileName);
            bundle.putString("filePath", pdf_path);
            bundle.putInt("isFavorite", isFav ? 1 : 0);
            bundle.putBoolean("isDir", false);
            bottomSheetFileHistory.setArguments(bundle);
            bottomSheetFileHistory.show(getSupportFragmentManager(),
                    BottomSheetConstants.BottomSheetTags.TAG_FILE_HISTORY_OPTIONS);
        }
    }

    /**
     * fav is the sheet's current state: 1 removes the entry by path and 0 inserts one with path
     * and title; any other value does nothing. The in-memory flag and toast update at once, and
     * the database write follows on the disk executor.
     */
    private void toggleFavorite(int fav, String title, String path) {

        if (fav == 1) {
            isFav = false;
            Toast.makeText(PDFViewerActivity.this, getResources().getString(R.string.file_unfav), Toast.LENGTH_SHORT).show();
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    mDb.favoritesDao().deleteEntry(path);
                }
            });
        } else if (fav == 0) {
            isFav = true;
            Toast.makeText(PDFViewerActivity.this, getString(R.string.file_fav), Toast.LENGTH_SHORT).show();
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    mDb.favoritesDao().insertFavorite(new DbFavoriteModel(path, title));
                }
            });
        }
    }

    private void showRenameDialog(String title, String path) {

        // On success, the new name replaces everything after the last "/" in pdf_path. For
        // example, "/docs/old.pdf" renamed to "new.pdf" becomes "/docs/new.pdf". A path with no
        // "/" would become just the new name.
        bottomSheetRenameFile = new BottomSheetRenameFile((isRenamed, newFileName) -> {
            if (isRenamed) {
                pdfViewerBinding.tvToolbarTitle.setText(newFileName);
                fileName = newFileName;
                pdf_path = pdf_path.substring(0, pdf_path.lastIndexOf("/") + 1);
                pdf_path = pdf_path + fileName;
                isEdited = true;
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("fileName", title);
        bundle.putString("filePath", path);
        bottomSheetRenameFile.setArguments(bundle);
        bottomSheetRenameFile.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_RENAME_FILE);
    }

    /**
     * Shares the current pdf_path with the PDF MIME type through a chooser. The URI comes from the
     * app's FileProvider with a read grant, so receivers can open it without storage permission.
     */
    private void sharePdf() {

        logClickEvents(EventConstants.Properties.PROP_ACTION, "share");
        File file = new File(pdf_path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PDFViewerActivity.this, getPackageName() + ".provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Send email using"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator still up from a compression when the activity is destroyed.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        closeViewer();
    }
}
