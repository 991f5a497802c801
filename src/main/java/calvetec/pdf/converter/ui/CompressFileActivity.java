/*
 * Lets the user pick files and a destination folder, then packs the chosen files into one zip
 * archive. Both picks go through FileExplorerActivity and come back in onActivityResult, which
 * appends to files or replaces storagePath. Confirm hands the list and an output path to
 * ZipManager, with this activity as its onFileCompressListener. Start shows the loading dialog,
 * success updates the converted count locally and on the server and closes the screen, and failure
 * shows a message. Leaving while files are listed asks for confirmation first.
 */
package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.CompressFilesAdapter;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityCompressFileBinding;
import calvetec.pdf.converter.interfaces.onFileCompressListener;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;
import calvetec.pdf.converter.utils.ZipManager;

import java.util.ArrayList;
import java.util.List;

public class CompressFileActivity extends AppCompatActivity implements View.OnClickListener, onFileCompressListener {

    private ActivityCompressFileBinding compressFileBinding;
    private String storagePath;
    private CompressFilesAdapter adapter;
    private List<String> files;
    private Session session;
    private CustomLoading customLoading;
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    private ApiController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        compressFileBinding = ActivityCompressFileBinding.inflate(getLayoutInflater());
        setContentView(compressFileBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        controller = ApiController.getInstance();
        session = new Session(this);
        // The default destination comes from Utils; it is shown on screen and replaced when the
        // user picks a folder.
        storagePath = Utils.getOriginalImagePath(this);
        customLoading = new CustomLoading(this);
        customLoading.setMessage("Compressing files...");
        compressFileBinding.tvDownloadLocation.setText(storagePath);
        files = new ArrayList<>();
        setUpRecyclerView();
        compressFileBinding.btnBack.setOnClickListener(this);
        compressFileBinding.rlChangeLoc.setOnClickListener(this);
        compressFileBinding.rlSelectFiles.setOnClickListener(this);
        compressFileBinding.rlConfirm.setOnClickListener(this);
        compressFileBinding.rlCancel.setOnClickListener(this);
        // Subscribers see no ad; everyone else gets a native ad loaded into feedAd.
        if(session.getIsSubscriber()){
            compressFileBinding.feedAd.setVisibility(View.GONE);
        } else {
            compressFileBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils.getInstance().fetchNativeAd(this, getString(R.string.nativeHome), compressFileBinding.feedAd);
        }
        // Choice 1 is the confirm ("Exit") button and closes the screen; any other choice keeps it
        // open with the files still listed.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(choice -> {
            if (choice == 1) {
                finish();
            }
        });
        Bundle args = new Bundle();
        args.putString("header", "Leave?");
        args.putString("sub_header", "You have unsaved changes");
        args.putBoolean("hide_sub_text", false);
        args.putString("confirm_text", "Exit");
        args.putString("cancel_text", "Not Now");
        // As a non-cancelable dialog fragment, the sheet ignores back presses and outside taps, so
        // the user must answer through its buttons.
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(args);
    }

    private void changeTheme() {
        // Colors are overridden only for the light theme; other themes keep the layout's own
        // colors. One TypedValue is reused, which works because each data value is read right
        // after its resolveAttribute call.
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT){
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            @ColorInt int primaryTextColor = typedValue.data;

            theme.resolveAttribute(R.attr.primaryTextColor_50, typedValue, true);
            int primaryTextColor50 = typedValue.data;

            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            int iconTint = typedValue.data;

            compressFileBinding.btnBack.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            compressFileBinding.labelFiles.setTextColor(primaryTextColor50);
            compressFileBinding.rlConfirm.setBackgroundColor(iconTint);
            compressFileBinding.tvCancel.setTextColor(primaryTextColor);
        }
    }

    private void setUpRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        compressFileBinding.rvFiles.setLayoutManager(llm);
        adapter = new CompressFilesAdapter(this, files, new CompressFilesAdapter.onFilesClicked() {
            @Override
            public void onFileDeleted(int position) {
                // Removes by the adapter-reported position, then shows the empty-state view once
                // the last file is gone and hides it otherwise.
                files.remove(position);
                if(files.size() == 0){
                    compressFileBinding.rlNoImages.setVisibility(View.VISIBLE);
                } else {
                    compressFileBinding.rlNoImages.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        compressFileBinding.rvFiles.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT){
            adapter.setLightMode(true);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if(viewId == R.id.btn_back){
            onBackPressed();
        } else if(viewId == R.id.rl_change_loc){
            changeLocation();
        } else if(viewId == R.id.rl_select_files){
            selectFiles();
        } else if(viewId == R.id.rl_cancel){
            onBackPressed();
        } else if(viewId == R.id.rl_confirm){
            // Confirm does nothing but show a toast until at least one file has been added.
            if(files.size() == 0){
                Toast.makeText(this, "Add a file to continue", Toast.LENGTH_SHORT).show();
            } else {
                // Builds the archive name from the destination, the app name without spaces and
                // the current milliseconds; for example, storagePath "/sdcard/Out" at 12345 ms
                // gives "/sdcard/Out/<app name>_12345.zip".
                String outputPath = storagePath + "/" + getResources().getString(R.string.app_name_without_space) + "_"
                        + System.currentTimeMillis() + ".zip";
                // ZipManager receives the live files list; the loading dialog is shown from
                // onFileCompressionStarted, not here.
                ZipManager zipManager = new ZipManager(outputPath, files, this);
                zipManager.execute();
            }
        }
    }

    /**
     * REQ_PICK_FILE marks file selection in onActivityResult, and REQ_PICK_DIR folder selection.
     */
    private void selectFiles() {
        // Multiple selection is on, so one pick can add several paths at once.
        Intent intent = new Intent(this, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_FILE);
        intent.putExtra("selectMultiple", true);
        startActivityForResult(intent, Constants.REQ_PICK_FILE);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    private void changeLocation() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        // Directory mode with single selection; the chosen folder comes back as the first entry of
        // "filePaths".
        intent.putExtra("pick_type", Constants.PICK_DIR);
        intent.putExtra("selectMultiple", false);
        startActivityForResult(intent, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Paths are appended as returned without checking for duplicates, so picking
                    // the same file twice lists it twice. The empty-state view is hidden after any
                    // successful pick.
                    ArrayList<String> filesArray = data.getExtras().getStringArrayList("filePaths");
                    files.addAll(filesArray);
                    adapter.notifyDataSetChanged();
                    compressFileBinding.rlNoImages.setVisibility(View.GONE);
                }
            } else {
                // A cancelled file pick keeps the current list and only shows a toast.
                Toast.makeText(this, "No file selected", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Constants.REQ_PICK_DIR) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ArrayList<String> filesArray = data.getExtras().getStringArrayList("filePaths");
                    // A cancelled folder pick falls outside this branch, so the previous
                    // destination stays in place.
                    storagePath = filesArray.get(0);
                    compressFileBinding.tvDownloadLocation.setText(storagePath);
                }
            }
        }
    }

    @Override
    public void onFileCompressionStarted() {
        customLoading.startLoading();
    }

    @Override
    public void onFilesCompressed(String filePath) {
        // The local converted count rises by one per archive, matching the count of 1 sent to the
        // server with the stored access token as a bearer token. The server call's outcome doesn't
        // change the flow: the dialog is dismissed and the screen closes right away.
        int currentVal = session.getConvertedCount();
        currentVal++;
        session.setConvertedCount(currentVal);
        IncrementRequest request = new IncrementRequest();
        request.setCount(1);
        controller.incrementConverted(request, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        customLoading.dismissDialog();
        Toast.makeText(this, "Files Compressed Successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFileCompressionFailed() {
        // The files list is kept, so the user can press Confirm again to retry.
        customLoading.dismissDialog();
        Toast.makeText(this, "Files Compress Failed. Please try again later.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // files is null only before initConfig has run; otherwise any listed file triggers the
        // confirmation sheet.
        if (files != null && files.size() > 0) {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if compression is still showing it when the screen is
        // destroyed.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
