/*
 * Shows the user's profile card and a grid of PDF tool shortcuts, and sends taps on them to the
 * matching screens. initConfig runs from onCreateView and applies the saved theme, fills the card
 * from Session and wires every shortcut to the single onClick. Tools that work on one chosen file
 * store their choice in option and open the file explorer. onActivityResult then reads that same
 * option to decide which screen gets the picked path. onResume refreshes the name, email and
 * counters each time the fragment comes back to the foreground.
 */
package calvetec.pdf.converter.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.databinding.FragmentProfileBinding;
import calvetec.pdf.converter.ui.AddWatermarkActivity;
import calvetec.pdf.converter.ui.CompressFileActivity;
import calvetec.pdf.converter.ui.DocumentEditActivity;
import calvetec.pdf.converter.ui.ExcelToPdfActivity;
import calvetec.pdf.converter.ui.ExtractImagesActivity;
import calvetec.pdf.converter.ui.FileExplorerActivity;
import calvetec.pdf.converter.ui.ImageToPdfActivity;
import calvetec.pdf.converter.ui.InvertPdfActivity;
import calvetec.pdf.converter.ui.LockFileActivity;
import calvetec.pdf.converter.ui.MainActivity;
import calvetec.pdf.converter.ui.MergePDFActivity;
import calvetec.pdf.converter.ui.OCRActivity;
import calvetec.pdf.converter.ui.PdfToJpegActivity;
import calvetec.pdf.converter.ui.RemoveDuplicatesActivity;
import calvetec.pdf.converter.ui.SettingsActivity;
import calvetec.pdf.converter.ui.SplashActivity;
import calvetec.pdf.converter.ui.SubscriptionActivity;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetNoSub;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Acts as its own click listener, so onClick dispatches every shortcut view set up in initConfig
 * by its view id.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "ProfileFragment";
    /**
     * View binding created in onCreateView. All view access goes through it, so it must be set
     * before initConfig or onResume touch any view.
     */
    private FragmentProfileBinding profileBinding;
    /**
     * Taken from the inflated root view rather than the host activity, and used for intents,
     * resources, toasts and Glide.
     */
    private Context context;
    /**
     * Created in initConfig and read again in onClick and onResume, which therefore rely on
     * onCreateView having already run.
     */
    private Session session;
    // option: tool the picked file goes to (one of the Constants.OPTION_* values)
    private int theme,option;

    /**
     * Plain factory with no arguments, because the fragment reads its state from Session and
     * ThemeUtils rather than from a Bundle.
     */
    public static ProfileFragment getInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        profileBinding = FragmentProfileBinding.inflate(inflater, container, false);
        View view = profileBinding.getRoot();
        context = view.getContext();
        // Runs before the view is returned, so theme, texts and listeners are in place before the
        // view is first shown.
        initConfig();
        return view;
    }

    private void initConfig() {
        // theme is read first because changeTheme and the Glide error image below both branch on
        // it.
        theme = ThemeUtils.getTheme(context);
        changeTheme();
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_PAGE, "profile");
        // Logs a navigation event tagged with the page name each time the view is created.
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_NAVI_CLICK, bundle);
        session = new Session(context);
        // Subscribers get the badge and the "View Plans" label, and cv3 is hidden. Everyone else
        // keeps cv3 and sees the go-premium string.
        if (session.getIsSubscriber()) {
            profileBinding.premiumBadge.setVisibility(View.VISIBLE);
            profileBinding.tvGetPremium.setText("View Plans");
            profileBinding.cv3.setVisibility(View.GONE);
        } else {
            profileBinding.premiumBadge.setVisibility(View.GONE);
            profileBinding.tvGetPremium.setText(context.getResources().getString(R.string.go_premium));
        }
        if (session.getIsLoggedIn()) {
            String photoUrl = session.getPhotoUrl();
            // Glide is asked to load only when a non-empty URL is stored; otherwise the image set
            // by changeTheme or the layout stays. The error drawable follows the theme: in the
            // light theme it falls back to ic_profile_large_light. The placeholder is
            // ic_profile_large in both themes.
            if (photoUrl != null && photoUrl.length() > 0) {
                Glide.with(context)
                        .load(photoUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_profile_large))
                        .error(theme == Constants.Themes.THEME_LIGHT ? R.drawable.ic_profile_large_light : R.drawable.ic_profile_large)
                        .circleCrop()
                        .into(profileBinding.imgProfile);
            }
            profileBinding.tvProfileName.setText(session.getName());
            profileBinding.tvProfileEmail.setText(session.getEmail());
            profileBinding.tvScannedNum.setText(String.valueOf(session.getScannedCount()));
            profileBinding.tvConvertedNum.setText(String.valueOf(session.getConvertedCount()));
        } else {
            // Guest values for a user who is not logged in. onResume runs after this and writes
            // the guest labels again.
            profileBinding.tvProfileName.setText("Guest");
            profileBinding.tvProfileEmail.setText("");
            profileBinding.tvScannedNum.setText(String.valueOf(10));
            profileBinding.tvConvertedNum.setText(String.valueOf(0));
        }
        // All sixteen views share this fragment as their listener. A shortcut added to the layout
        // needs a line here and a branch in onClick.
        profileBinding.icSettings.setOnClickListener(this);
        profileBinding.rlWatermark.setOnClickListener(this);
        profileBinding.rlEdit.setOnClickListener(this);
        profileBinding.rlImgToPdf.setOnClickListener(this);
        profileBinding.rlPdfToJpeg.setOnClickListener(this);
        profileBinding.rlCompress.setOnClickListener(this);
        profileBinding.rlExcelToPdf.setOnClickListener(this);
        profileBinding.rlExtractImages.setOnClickListener(this);
        profileBinding.rlInvert.setOnClickListener(this);
        profileBinding.rlLock.setOnClickListener(this);
        profileBinding.rlRemoveCopies.setOnClickListener(this);
        profileBinding.rlMerge.setOnClickListener(this);
        profileBinding.rlDraw.setOnClickListener(this);
        profileBinding.rlOcr.setOnClickListener(this);
        profileBinding.icChangeTheme.setOnClickListener(this);
        profileBinding.rlGoPremium.setOnClickListener(this);
    }

    /**
     * Only the light theme is handled here. It swaps the avatar, the theme toggle and every
     * feature icon to their light variants and recolours the premium strip. For any other theme
     * value, the layout's drawables stay as they are.
     */
    private void changeTheme() {
        if (theme == Constants.Themes.THEME_LIGHT) {
            profileBinding.rlPremium.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_green_dark));
            profileBinding.imgProfile.setImageResource(R.drawable.ic_profile_large_light);
            profileBinding.icChangeTheme.setImageResource(R.drawable.ic_profile_brightness_light);
            //feature cards
            profileBinding.icPdf.setImageResource(R.drawable.ic_pdf_to_jpeg_light);
            profileBinding.icImg.setImageResource(R.drawable.ic_image_to_pdf_light);
            profileBinding.icExcelToPdf.setImageResource(R.drawable.ic_excel_to_pdf_light);
            profileBinding.icExtractImages.setImageResource(R.drawable.ic_extract_images_light);
            profileBinding.icCompress.setImageResource(R.drawable.ic_profile_compress_light);
            profileBinding.icOcr.setImageResource(R.drawable.ic_profile_ocr_light);
            profileBinding.icInvert.setImageResource(R.drawable.ic_invert_pdf_light);
            profileBinding.icRemoveCopies.setImageResource(R.drawable.ic_remove_copies_light);
            profileBinding.icEdit.setImageResource(R.drawable.ic_profile_edit_light);
            profileBinding.icWatermark.setImageResource(R.drawable.ic_profile_watermark_light);
            profileBinding.icLock.setImageResource(R.drawable.ic_profile_lock_light);
            profileBinding.icDrawOver.setImageResource(R.drawable.ic_profile_draw_light);
            profileBinding.icMerge.setImageResource(R.drawable.ic_merge_pdf_light);
            profileBinding.rlPremium.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_green_dark));
        }
    }

    @Override
    public void onClick(View v) {
        // Matches against the layout's R.id values, and an id with no branch does nothing. Each
        // branch logs the tap through logClickEvent before acting.
        int id = v.getId();
        if (id == R.id.ic_settings) {
            logClickEvent("settings");
            startActivityForResult(new Intent(context, SettingsActivity.class), Constants.REQ_EXIT_ACTIVITY);
        } else if (id == R.id.rl_edit) {
            logClickEvent("edit file");
            // option must be set before the chooser opens, because onActivityResult reads it only
            // when the picked file comes back. Edit, watermark, lock and OCR follow this pattern;
            // the other tools open their own screens directly.
            option = Constants.OPTION_EDIT;
            showDirectoryChooser(false);
        } else if (id == R.id.rl_watermark) {
            logClickEvent("add watermark");
            option = Constants.OPTION_WATERMARK;
            showDirectoryChooser(false);
        } else if (id == R.id.rl_img_to_pdf) {
            logClickEvent("img to pdf");
            startActivity(new Intent(context, ImageToPdfActivity.class));
        } else if (id == R.id.rl_pdf_to_jpeg) {
            logClickEvent("pdf to jpeg");
            startActivity(new Intent(context, PdfToJpegActivity.class));
        } else if (id == R.id.rl_compress) {
            logClickEvent("compress");
            startActivity(new Intent(context, CompressFileActivity.class));
        } else if (id == R.id.rl_excel_to_pdf) {
            logClickEvent("excel to pdf");
            startActivity(new Intent(context, ExcelToPdfActivity.class));
        } else if (id == R.id.rl_extract_images) {
            logClickEvent("extract images");
            startActivity(new Intent(context, ExtractImagesActivity.class));
        } else if (id == R.id.rl_invert) {
            logClickEvent("invert pdf");
            startActivity(new Intent(context, InvertPdfActivity.class));
        } else if (id == R.id.rl_lock) {
            logClickEvent("lock pdf");
            option = Constants.OPTION_LOCK;
            showDirectoryChooser(false);
        } else if (id == R.id.rl_remove_copies) {
            logClickEvent("remove copies");
            startActivity(new Intent(context, RemoveDuplicatesActivity.class));
        } else if (id == R.id.rl_merge) {
            logClickEvent("merge pdf");
            startActivity(new Intent(context, MergePDFActivity.class));
        } else if (id == R.id.rl_draw) {
            logClickEvent("draw over");
            // Draw-over has no screen, so the tap is still logged but only a toast is shown.
            Toast.makeText(context, getResources().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.rl_ocr) {
            logClickEvent("ocr");
            option = Constants.OPTION_OCR;
            showDirectoryChooser(false);
        } else if (id == R.id.ic_change_theme) {
            // Only subscribers can switch the theme. The new theme is saved, then the app restarts
            // from SplashActivity and the host activity is finished, so screens are rebuilt with
            // the saved theme rather than patched in place.
            if (session.getIsSubscriber()) {
                logClickEvent("theme");
                ThemeUtils.saveTheme(context);
                Intent intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
                if (getActivity() != null)
                    getActivity().finish();
            } else {
                // Non-subscribers get the no-subscription bottom sheet, with its title passed
                // under "title_text". It is shown through the child fragment manager, so it
                // belongs to this fragment.
                Bundle bundle = new Bundle();
                bundle.putString("title_text", getString(R.string.oops_night_mode_is_premium));
                BottomSheetNoSub noSub = new BottomSheetNoSub();
                noSub.setArguments(bundle);
                noSub.show(getChildFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_NO_SUB);
            }
        } else if (id == R.id.rl_go_premium) {
            logClickEvent("premium");
            // Logged-in users go straight to the subscription plans, while guests are sent to
            // MainActivity instead.
            if (session.getIsLoggedIn()) {
                startActivity(new Intent(context, SubscriptionActivity.class));
            } else {
                startActivity(new Intent(context, MainActivity.class));
            }
        }
    }
    /**
     * This opens FileExplorerActivity with REQ_PICK_FILE, which onActivityResult matches. The
     * slide-up transition is applied after the start, and only while the fragment is still
     * attached.
     */
    private void showDirectoryChooser(boolean multipleSelection) {
        Intent intent = new Intent(context, FileExplorerActivity.class);
        // Passes the pick mode and the multi-select flag as extras. Every call in this fragment
        // passes false, so the chooser is asked for a single file.
        intent.putExtra("pick_type", Constants.PICK_FILE);
        intent.putExtra("selectMultiple", multipleSelection);
        startActivityForResult(intent, Constants.REQ_PICK_FILE);
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }


    /**
     * Every tap is logged as the same profile-click event. Only the PROP_CLICKED_ON property, a
     * fixed label per shortcut, tells the taps apart.
     */
    private void logClickEvent(String clickedOn) {
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_CLICKED_ON, clickedOn);
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_PROFILE_CLICK, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the file chooser are read here. The settings result
        // (REQ_EXIT_ACTIVITY) has no branch, so it is dropped.
        if (requestCode == Constants.REQ_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The chooser's selection arrives as a string list under "filePaths". Only its
                    // first entry is used, in line with the single-file request.
                    ArrayList<String> pathsList = data.getExtras().getStringArrayList("filePaths");
                    try {
                        String pdfPath = pathsList.get(0);
                        // The extension keeps its dot and is lowercased. For example,
                        // "/docs/Report.PDF" gives ".pdf", which passes the contains("pdf") checks
                        // below. A path with no dot makes lastIndexOf return -1, so substring
                        // throws and the catch shows the unsupported-type toast.
                        String ext = pdfPath.substring(pdfPath.lastIndexOf(".")).toLowerCase();
                        // Dispatches on the option saved in onClick. A value not listed here
                        // leaves the picked file unused, with no message.
                        if (option == Constants.OPTION_WATERMARK) {
                            if (ext.contains("pdf")) {
                                Intent intent = new Intent(context, AddWatermarkActivity.class);
                                intent.putExtra("filePath", pdfPath);
                                // doReturn false is passed only to the watermark screen. Watermark
                                // and edit launch through context, while lock and OCR use the
                                // fragment's own startActivity.
                                intent.putExtra("doReturn", false);
                                context.startActivity(intent);
                            } else Toast.makeText(context, context.getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        } else if (option == Constants.OPTION_LOCK){
                            if (ext.contains("pdf")) {
                                Intent intent = new Intent(context, LockFileActivity.class);
                                intent.putExtra("filePath", pdfPath);
                                startActivity(intent);
                            } else Toast.makeText(context, context.getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        } else if (option == Constants.OPTION_OCR) {
                            // OCR also accepts images, judged by Utils.isImage on the full path.
                            // Anything else gets the same not-a-PDF toast.
                            if (ext.contains("pdf") || Utils.isImage(pdfPath)) {
                                Intent intent = new Intent(context, OCRActivity.class);
                                intent.putExtra("filePath", pdfPath);
                                startActivity(intent);
                            } else Toast.makeText(context, context.getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        } else if (option == Constants.OPTION_EDIT){
                            if (ext.contains("pdf")) {
                                Intent intent = new Intent(context, DocumentEditActivity.class);
                                // isPdf tells the editor the input is a PDF, and this branch only
                                // ever sets it to true.
                                intent.putExtra("isPdf", true);
                                intent.putExtra("filePath", pdfPath);
                                context.startActivity(intent);
                            } else Toast.makeText(context, context.getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        // Any exception raised while reading the path or starting a screen ends
                        // here with a generic message. Examples are an empty list or a path with
                        // no extension.
                        e.printStackTrace();
                        Toast.makeText(context, "This file type is not supported", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled chooser only shows a toast, and option keeps its value until the
                // next tap sets it.
                Toast.makeText(context, context.getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs after onCreateView and again whenever the user comes back, such as from a tool screen
     * or settings. The name, email and counters are re-read from Session, so changes made
     * elsewhere show up without recreating the view. The photo and premium state are not refreshed
     * here, and guests see zero for both counters.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (session.getIsLoggedIn()) {
            profileBinding.tvProfileName.setText(session.getName());
            profileBinding.tvProfileEmail.setText(session.getEmail());
            profileBinding.tvScannedNum.setText(String.valueOf(session.getScannedCount()));
            profileBinding.tvConvertedNum.setText(String.valueOf(session.getConvertedCount()));
        } else {
            profileBinding.tvProfileName.setText("Guest");
            profileBinding.tvProfileEmail.setText("");
            profileBinding.tvScannedNum.setText(String.valueOf(0));
            profileBinding.tvConvertedNum.setText(String.valueOf(0));
        }
    }
}
