/*
 * Lets the user place one watermark over a preview of a file and then either hand it back to the
 * caller or stamp it onto every page of a PDF. The default watermark is the app logo, and the user
 * can swap it for a gallery image or editable text. initConfig picks the mode from the doReturn
 * extra. In return mode it shows an image preview through Glide. Otherwise it checks for a
 * password and shows the PDF's first page in a PDFView. Each preview records the view size and
 * sets isReady, which saving needs. Saving takes the last canvas entity and rescales it from view
 * pixels to a 595 x 842 target; in PDF mode AddWatermark stamps it in the background and
 * onWatermarkAdded finishes the flow.
 */
package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.customViews.CustomMotionCanvas;
import calvetec.pdf.converter.customViews.entity.ImageEntity;
import calvetec.pdf.converter.customViews.entity.MotionEntity;
import calvetec.pdf.converter.customViews.entity.TextEntity;
import calvetec.pdf.converter.databinding.ActivityAddWatermarkBinding;
import calvetec.pdf.converter.interfaces.OnWatermarkAddedListener;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.Font;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.models.Layer;
import calvetec.pdf.converter.models.TextLayer;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.fragments.TextEditorDialogFragment;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.FontProvider;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves as its own click handler, as the text editor's callback for edited text, and as the
 * listener that AddWatermark reports its result to.
 */
public class AddWatermarkActivity extends AppCompatActivity implements View.OnClickListener, TextEditorDialogFragment.OnTextLayerCallback, OnWatermarkAddedListener {

    private static final String TAG = "AddWatermarkActivity";

    /**
     * Uses US symbols so the formatted opacity always has a dot separator that Float.parseFloat
     * can read on any device locale; at most two decimals are kept, so 0.74901 becomes "0.75".
     */
    private final DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    private ActivityAddWatermarkBinding addWatermarkBinding;
    private String filePath;
    private CustomLoading customLoading;
    private FontProvider fontProvider;
    /**
     * Holds the watermark entities; both save paths read its last entity, and AddWatermark reads
     * it from the background thread.
     */
    protected CustomMotionCanvas motionCanvas;
    /**
     * Set in onWatermarkAdded before the interstitial shows, so onAdClosed can open the stamped
     * file.
     */
    private String resultPath;
    private InterstitialAd mInterstitialAd;
    private ApiController controller;
    private Session session;
    private boolean reqPass = false;
    private EnterPasswordDialog enterPasswordDialog;
    /**
     * Stays null for an unprotected PDF; otherwise it holds the accepted password, which the
     * preview and AddWatermark both reuse.
     */
    private String password;
    /**
     * True when the input is an image and the result goes back to the caller as a PNG plus
     * placement instead of being written into a PDF.
     */
    private boolean doReturn = false;
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    /**
     * imgViewWidth and imgViewHeight are the preview view's pixel size, captured once the preview
     * is ready; they are divisors when mapping canvas coordinates to the 595 x 842 target.
     */
    private int imgViewWidth;
    private int imgViewHeight;
    /**
     * Gates the save button until a preview has reported its size, so the divisors above are not
     * still zero.
     */
    private boolean isReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        addWatermarkBinding = ActivityAddWatermarkBinding.inflate(getLayoutInflater());
        setContentView(addWatermarkBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        controller = ApiController.getInstance();
        session = new Session(this);
        // Holds an image path in return mode and a PDF path otherwise.
        filePath = getIntent().getExtras().getString("filePath");
        doReturn = getIntent().getExtras().getBoolean("doReturn");
        customLoading = new CustomLoading(this);
        customLoading.setMessage("Processing...");
        fontProvider = new FontProvider(getResources());
        motionCanvas = addWatermarkBinding.motionCanvas;
        // Registered before any entity is added, so the first selection already updates the
        // toolbar.
        motionCanvas.setMotionViewCallback(motionViewCallback);
        initListeners();
        if (doReturn) {
            addWatermarkBinding.imgViewPdf.setVisibility(View.VISIBLE);
            addWatermarkBinding.pdfView.setVisibility(View.GONE);
            // Both callbacks return false, which leaves Glide's normal handling in place: on
            // success Glide still sets the drawable into the view.
            Glide.with(this).load(filePath).fitCenter().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Toast.makeText(AddWatermarkActivity.this, "Failed to load files", Toast.LENGTH_SHORT).show();
                    finish();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The size is read when the image is ready, after the view has been laid out.
                    imgViewWidth = addWatermarkBinding.imgViewPdf.getWidth();
                    imgViewHeight = addWatermarkBinding.imgViewPdf.getHeight();
                    isReady = true;
                    return false;
                }
            }).into(addWatermarkBinding.imgViewPdf);
        } else {
            addWatermarkBinding.imgViewPdf.setVisibility(View.GONE);
            addWatermarkBinding.pdfView.setVisibility(View.VISIBLE);
            // Loads the preview straight away for an open PDF, or only after the password dialog
            // accepts a password.
            checkIfEncrypted(filePath);
            // The interstitial starts loading now so it may be ready by the time stamping
            // finishes; onWatermarkAdded shows it only to non-subscribers.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.exitInterstitial));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdClosed() {
                    // Runs only after the interstitial shown in onWatermarkAdded closes. It opens
                    // the result with flags that clear the task, so Back cannot return to this
                    // editor.
                    Intent pdfViewerIntent = new Intent(AddWatermarkActivity.this, PDFViewerActivity.class);
                    pdfViewerIntent.putExtra("filePath", resultPath);
                    // Takes the text after the last slash as the display name, so
                    // "/docs/report.pdf" gives "report.pdf".
                    pdfViewerIntent.putExtra("fileName", resultPath.substring(resultPath.lastIndexOf("/") + 1));
                    pdfViewerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(pdfViewerIntent);
                }
            });
        }
        // The logo is added in both modes; addImageWatermark posts the work so the canvas already
        // has its size.
        addImageWatermark(BitmapFactory.decodeResource(getResources(), R.drawable.applogo));

        // Position 1 is the confirm choice and closes the screen; any other position leaves the
        // user here.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(position -> {
            if (position == 1) {
                finish();
            }
        });
        Bundle args = new Bundle();
        args.putString("header", "Leave?");
        args.putString("sub_header", "You have unsaved changes");
        args.putBoolean("hide_sub_text", false);
        args.putString("confirm_text", "Exit");
        args.putString("cancel_text", "Not Now");
        // Not cancelable, so the sheet closes only through one of its two buttons.
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(args);
    }

    private void changeTheme() {
        // Only the light theme swaps icons and tints; in other themes the layout's own drawables
        // stay as they are.
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            // One TypedValue is reused, so each colour is copied out before the next
            // resolveAttribute call overwrites it.
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int primaryTextColor = typedValue.data;
            theme.resolveAttribute(R.attr.primaryTextColor_70, typedValue, true);
            int iconColor = typedValue.data;
            theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            int colorPrimaryDark = typedValue.data;

            addWatermarkBinding.btnBack.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            addWatermarkBinding.rlToolsOverlay.setBackgroundColor(colorPrimaryDark);
            addWatermarkBinding.icOpacity.setImageResource(R.drawable.ic_opacity_light);
            addWatermarkBinding.icAddText.setImageResource(R.drawable.ic_text_light);
            addWatermarkBinding.icTextBold.setImageResource(R.drawable.ic_text_bold_light);
            addWatermarkBinding.icTextItalic.setImageResource(R.drawable.ic_text_italic_light);
            addWatermarkBinding.icTextUnderline.setImageResource(R.drawable.ic_text_underline_light);
            addWatermarkBinding.icAlignLeft.setImageResource(R.drawable.ic_text_align_left_light);
            addWatermarkBinding.icAlignCenter.setImageResource(R.drawable.ic_text_align_center_light);
            addWatermarkBinding.icAlignRight.setImageResource(R.drawable.ic_text_align_right_light);
            addWatermarkBinding.icFontInc.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
            addWatermarkBinding.icFontDec.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Renders only the first page (index 0) with swiping off, and fits it to both view dimensions.
     * When rendering finishes it records the PDFView's own size, not the page's, as the mapping
     * base.
     */
    private void loadPdfPreview() {
        addWatermarkBinding.pdfView.fromFile(new File(filePath))
                .pages(0)
                .enableDoubletap(false)
                .enableAntialiasing(false)
                .enableSwipe(false)
                .swipeHorizontal(false)
                .pageSnap(true)
                .password(password)
                .pageFitPolicy(FitPolicy.BOTH)
                .onRender(nbPages -> {
                    imgViewWidth = addWatermarkBinding.pdfView.getWidth();
                    imgViewHeight = addWatermarkBinding.pdfView.getHeight();
                    isReady = true;
                })
                .load();
    }

    /**
     * Opens a PdfReader only to test access. A BadPasswordException means the file is protected,
     * so a dialog asks for the password; any other IOException ends the screen.
     */
    private void checkIfEncrypted(String filePath) {
        try {
            PdfReader pdfReader = new PdfReader(filePath);
            password = null;
            loadPdfPreview();
            pdfReader.close();
        } catch (BadPasswordException bException) {
            enterPasswordDialog = new EnterPasswordDialog.Builder()
                    .fromAcitivity(this)
                    .setTitle(getResources().getString(R.string.the_pdf_is_protected))
                    .setCancelable(false)
                    .setErrorText(getResources().getString(R.string.invalid_password))
                    .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                        @Override
                        public void onPositiveClicked(String password) {
                            try {
                                // Retries with the entered password as bytes in the platform
                                // default charset; it is stored and the preview loaded only if
                                // this open succeeds.
                                PdfReader pdfReader = new PdfReader(filePath, password.getBytes());
                                reqPass = false;
                                AddWatermarkActivity.this.password = password;
                                loadPdfPreview();
                                pdfReader.close();
                                enterPasswordDialog.onPasswordAccepted();
                            } catch (BadPasswordException bException) {
                                // A wrong password keeps the dialog open with its error text so
                                // the user can try again.
                                enterPasswordDialog.setError();
                            } catch (Exception e) {
                                e.printStackTrace();
                                enterPasswordDialog.onPasswordAccepted();
                                Toast.makeText(AddWatermarkActivity.this, "Failed to load files", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onNegativeClicked() {
                            // Declining to enter a password closes the dialog and the screen,
                            // since the PDF cannot be read without it.
                            enterPasswordDialog.onPasswordAccepted();
                            Toast.makeText(AddWatermarkActivity.this, "PDF is password protected", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    })
                    .build();
            enterPasswordDialog.showDialog();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to load files", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Posted to the canvas so it runs after layout, when getWidth and getHeight are no longer
     * zero. Only the selected entity is deleted before adding, so the new image replaces whatever
     * is selected.
     */
    private void addImageWatermark(Bitmap bitmap) {
        motionCanvas.post(new Runnable() {
            @Override
            public void run() {
                Layer layer = new Layer();
                ImageEntity entity = new ImageEntity(layer, bitmap, motionCanvas.getWidth(), motionCanvas.getHeight());
                motionCanvas.deletedSelectedEntity();
                motionCanvas.addEntityAndPosition(entity);
                // Through the seekbar listener, progress 128 gives setTransparency(128 + 127 =
                // 255); the listener fires only if the progress actually changes.
                addWatermarkBinding.opacitySeekbar.setProgress(128);
            }
        });
    }

    /**
     * Runs straight away rather than posted, which relies on the canvas already being laid out
     * when the user taps the text tool.
     */
    private void addTextWatermark() {
        TextLayer textLayer = createTextLayer();
        TextEntity entity = new TextEntity(textLayer, motionCanvas.getWidth(), motionCanvas.getHeight(), fontProvider);
        motionCanvas.deletedSelectedEntity();
        motionCanvas.addEntityAndPosition(entity);
        addWatermarkBinding.opacitySeekbar.setProgress(128);
        final PointF center = entity.absoluteCenter();
        // Halves the centre's y to lift the text toward the top, so a centre at y 600 moves to y
        // 300.
        center.y = center.y * 0.5F;
        entity.moveCenterTo(center);
        motionCanvas.invalidate();
        // The editor opens only if the canvas now reports a selected TextEntity.
        startTextEntityEditing();
    }

    /**
     * Builds the default text layer: black text "Write Something" in the provider's default
     * typeface.
     */
    private TextLayer createTextLayer() {
        TextLayer textLayer = new TextLayer();
        Font font = new Font();
        font.setColor(Color.BLACK);
        font.setSize(0.075F);
        font.setTypeface(fontProvider.getDefaultFontName());
        textLayer.setFont(font);
        textLayer.setText("Write Something");
        return textLayer;
    }

    private void initListeners() {
        addWatermarkBinding.icAddText.setOnClickListener(view -> addTextWatermark());
        // Bold toggles while keeping italic: null becomes BOLD, BOLD becomes null, BOLD_ITALIC
        // becomes ITALIC, and any other style (ITALIC) becomes BOLD_ITALIC.
        addWatermarkBinding.icTextBold.setOnClickListener(view -> {
            TextEntity textEntity = currentEntity();
            if (textEntity != null) {
                FontProvider.FONT_TYPES font_types = textEntity.getLayer().getFont().getStyle();
                if (font_types == null) {
                    textEntity.getLayer().getFont().setStyle(FontProvider.FONT_TYPES.BOLD);
                } else if (font_types == FontProvider.FONT_TYPES.BOLD) {
                    textEntity.getLayer().getFont().setStyle(null);
                } else if (font_types == FontProvider.FONT_TYPES.BOLD_ITALIC) {
                    textEntity.getLayer().getFont().setStyle(FontProvider.FONT_TYPES.ITALIC);
                } else {
                    textEntity.getLayer().getFont().setStyle(FontProvider.FONT_TYPES.BOLD_ITALIC);
                }
                // updateEntity rebuilds the entity from its changed layer, and invalidate redraws
                // the canvas; every style edit below follows the same pair.
                textEntity.updateEntity();
                motionCanvas.invalidate();
            }
        });
        // Mirrors the bold toggle for italic: null becomes ITALIC, ITALIC becomes null,
        // BOLD_ITALIC becomes BOLD, and BOLD becomes BOLD_ITALIC.
        addWatermarkBinding.icTextItalic.setOnClickListener(view -> {
            TextEntity textEntity = currentEntity();
            if (textEntity != null) {
                FontProvider.FONT_TYPES font_types = textEntity.getLayer().getFont().getStyle();
                if (font_types == null) {
                    textEntity.getLayer().getFont().setStyle(FontProvider.FONT_TYPES.ITALIC);
                } else if (font_types == FontProvider.FONT_TYPES.ITALIC) {
                    textEntity.getLayer().getFont().setStyle(null);
                } else if (font_types == FontProvider.FONT_TYPES.BOLD_ITALIC) {
                    textEntity.getLayer().getFont().setStyle(FontProvider.FONT_TYPES.BOLD);
                } else {
                    textEntity.getLayer().getFont().setStyle(FontProvider.FONT_TYPES.BOLD_ITALIC);
                }
                textEntity.updateEntity();
                motionCanvas.invalidate();
            }
        });
        addWatermarkBinding.icTextUnderline.setOnClickListener(view -> {
            TextEntity textEntity = currentEntity();
            if (textEntity != null) {
                if (textEntity.getLayer().getFont().isDoUnderline()) {
                    textEntity.getLayer().getFont().setDoUnderline(false);
                } else {
                    textEntity.getLayer().getFont().setDoUnderline(true);
                }
                textEntity.updateEntity();
                motionCanvas.invalidate();
            }
        });
        addWatermarkBinding.icAlignLeft.setOnClickListener(view -> {
            TextEntity textEntity = currentEntity();
            if (textEntity != null) {
                // ALIGN_NORMAL and ALIGN_OPPOSITE are start and end alignment, which are left and
                // right for left-to-right text.
                textEntity.getLayer().setAlignment(Layout.Alignment.ALIGN_NORMAL);
                textEntity.updateEntity();
                motionCanvas.invalidate();
            }
        });
        addWatermarkBinding.icAlignCenter.setOnClickListener(view -> {
            TextEntity textEntity = currentEntity();
            if (textEntity != null) {
                textEntity.getLayer().setAlignment(Layout.Alignment.ALIGN_CENTER);
                textEntity.updateEntity();
                motionCanvas.invalidate();
            }
        });
        addWatermarkBinding.icAlignRight.setOnClickListener(view -> {
            TextEntity textEntity = currentEntity();
            if (textEntity != null) {
                textEntity.getLayer().setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                textEntity.updateEntity();
                motionCanvas.invalidate();
            }
        });
        addWatermarkBinding.icFontInc.setOnClickListener(view -> increaseTextEntitySize());
        addWatermarkBinding.icFontDec.setOnClickListener(view -> decreaseTextEntitySize());

        addWatermarkBinding.opacitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Shifts progress up by 127 before applying it, so progress 0 gives 127 and
                // progress 128 gives 255.
                if (i >= 0) {
                    motionCanvas.setTransparency(i + 127);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        addWatermarkBinding.tvTouchToEdit.setOnClickListener(this);
        addWatermarkBinding.rlAddImage.setOnClickListener(this);
        addWatermarkBinding.btnBack.setOnClickListener(this);
        addWatermarkBinding.tvSave.setOnClickListener(this);
    }

    /**
     * Each tap grows the font size by 0.008; decreaseTextEntitySize shrinks it by the same step.
     * Both do nothing unless a text entity is selected.
     */
    private void increaseTextEntitySize() {
        final TextEntity textEntity = currentEntity();
        if (textEntity != null) {
            textEntity.getLayer().getFont().increaseSize(0.008F);
            textEntity.updateEntity();
            motionCanvas.invalidate();
        }
    }

    private void decreaseTextEntitySize() {
        final TextEntity textEntity = currentEntity();
        if (textEntity != null) {
            textEntity.getLayer().getFont().decreaseSize(0.008F);
            textEntity.updateEntity();
            motionCanvas.invalidate();
        }
    }

    /**
     * Opens the editor seeded with the selected text; the edited string comes back through
     * textChanged.
     */
    private void startTextEntityEditing() {
        TextEntity textEntity = currentEntity();
        if (textEntity != null) {
            String text = textEntity.getLayer().getText();
            TextEditorDialogFragment fragment = TextEditorDialogFragment.getInstance(text);
            fragment.show(getSupportFragmentManager(), TextEditorDialogFragment.class.getName());
        }
    }

    /**
     * Returns null when nothing is selected or an image is selected, so every text tool quietly
     * does nothing for images.
     */
    private TextEntity currentEntity() {
        if (motionCanvas != null && motionCanvas.getSelectedEntity() instanceof TextEntity) {
            return (TextEntity) motionCanvas.getSelectedEntity();
        } else {
            return null;
        }
    }

    @Override
    public void textChanged(@NonNull String text) {
        TextEntity textEntity = currentEntity();
        if (currentEntity() != null) {
            TextLayer textLayer = textEntity.getLayer();
            // Skips the rebuild and redraw when the text is unchanged.
            if (!text.equals(textLayer.getText())) {
                textLayer.setText(text);
                textEntity.updateEntity();
                motionCanvas.invalidate();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_touch_to_edit:
                // The hint is swapped for the add-image button, the same state that selecting an
                // entity produces.
                addWatermarkBinding.tvTouchToEdit.setVisibility(View.GONE);
                addWatermarkBinding.rlAddImage.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_add_image:
                Intent addImageIntent = new Intent(this, ImageGalleryActivity.class);
                // Asks the gallery for one image; the chosen path comes back in onActivityResult.
                addImageIntent.putExtra("selectMultiple", false);
                startActivityForResult(addImageIntent, Constants.REQ_PICK_IMAGE);
                break;
            case R.id.tv_save:
                if(isReady) {
                    if (doReturn) {
                        Intent returnIntent = new Intent();
                        // The last entity in the list is treated as the watermark.
                        MotionEntity motionEntity = motionCanvas.getEntities().get(motionCanvas.getEntities().size() - 1);
                        Bitmap bitmap;
                        if (motionEntity instanceof ImageEntity) {
                            bitmap = ((ImageEntity) motionEntity).getBitmap();
                        } else {
                            bitmap = ((TextEntity) motionEntity).getBitmap();
                        }
                        // Integer math maps view pixels to the 595 x 842 target: a 300 x 150
                        // bitmap in a 1080 x 1527 view becomes 165 x 82.
                        bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * 595) / imgViewWidth, (bitmap.getHeight() * 842) / imgViewHeight, true);
                        // Applies the entity's matrix to the scaled bitmap; createBitmap sizes the
                        // output to the transformed bounds, so placement is sent separately as x
                        // and y.
                        Bitmap transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), motionEntity.getMatrix(), true);
                        String pathName = Utils.getCachePath(this) + "/" + "watermark.png";
                        try (FileOutputStream out = new FileOutputStream(pathName)) {
                            // Marks the bitmap as having alpha so the PNG keeps the transparent
                            // area around the watermark.
                            transformedBitmap.setHasAlpha(true);
                            transformedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            // Converts alpha to a fraction: 204 / 255 gives 0.8 after formatting.
                            double opacity = (double) motionEntity.getLayer().getAlpha() / 255d;
                            returnIntent.putExtra("filePath", pathName);
                            returnIntent.putExtra("opacity", Float.parseFloat(df.format(opacity)));
                            // The first destination point is scaled the same way as the bitmap; an
                            // x of 540 in a 1080-wide view gives 297.5.
                            returnIntent.putExtra("x", (motionEntity.getDestPoints()[0] * 595.0F) / imgViewWidth);
                            returnIntent.putExtra("y", (motionEntity.getDestPoints()[1] * 842.0F) / imgViewHeight);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The second setResult replaces the first code, so the caller receives
                        // RESULT_OK with this intent.
                        setResult(7777, returnIntent);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        customLoading.startLoading();
                        String absoluteFilePath = filePath;
                        // Takes the name between the last slash and the last dot, so
                        // "/docs/report.pdf" gives "report". The storage path gets no extension.
                        String fileName = absoluteFilePath.substring(absoluteFilePath.lastIndexOf("/") + 1, absoluteFilePath.lastIndexOf("."));
                        String storagePath = Utils.getPdfStoragePath(this) + "/" + fileName;
                        // The constructor takes fileName before destPath; the activity is passed
                        // as the listener for the result.
                        AddWatermarkActivity.AddWatermark addWatermark = new AddWatermarkActivity.AddWatermark(filePath, fileName, storagePath, password, this);
                        addWatermark.execute();
                    }
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation, in both modes and whether or not anything was edited.
        bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
    }

    @Override
    public void onWatermarkAdded(String pdfPath, String pdfFileName) {
        Bundle eventParams = new Bundle();
        // Logs the watermark type from the last entity, the same one that was stamped.
        if (motionCanvas.getEntities().get(motionCanvas.getEntities().size() - 1) instanceof TextEntity) {
            eventParams.putString(EventConstants.Properties.PROP_TYPE, "text");
        } else {
            eventParams.putString(EventConstants.Properties.PROP_TYPE, "image");
        }
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_WATERMARK, eventParams);
        String newPath = pdfPath;
        String newName = pdfFileName + "_watermarked.pdf";
        File oldFile = new File(filePath);
        File newFile = new File(pdfPath);
        // The checks run in order and stop at the first failure. Only if the original is deleted
        // and the new file renamed onto it does the result take the original path and name. If the
        // rename fails after the delete, newPath stays at pdfPath.
        if (oldFile.exists() && oldFile.delete() && newFile.renameTo(oldFile)) {
            newPath = filePath;
            newName = pdfFileName;
        }

        // Increments the local converted count and sends a one-count increment with the bearer
        // token; both callbacks are empty, so the request's outcome does not affect the flow.
        int sessionConvertCount = session.getConvertedCount();
        session.setConvertedCount(sessionConvertCount + 1);
        IncrementRequest incrementRequest = new IncrementRequest();
        incrementRequest.setCount(1);
        controller.incrementConverted(incrementRequest, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        // The loading dialog is dismissed before navigating away.
        customLoading.dismissDialog();
        resultPath = newPath;
        // If the ad shows, this screen stays open until onAdClosed opens the viewer; otherwise the
        // viewer opens now and this screen finishes.
        if (mInterstitialAd.isLoaded() && !session.getIsSubscriber()) {
            mInterstitialAd.show();
        } else {
            Intent pdfViewerIntent = new Intent(this, PDFViewerActivity.class);
            pdfViewerIntent.putExtra("filePath", newPath);
            pdfViewerIntent.putExtra("fileName", newName);
            startActivity(pdfViewerIntent);
            finish();
        }
    }

    @Override
    public void onWatermarkFailed() {
        // The screen stays open after a failure, with the canvas intact, so the user can save
        // again.
        customLoading.dismissDialog();
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used. It replaces the selected entity through
        // addImageWatermark.
        if (requestCode == Constants.REQ_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> filePaths = data.getStringArrayListExtra("filePaths");
            if (filePaths != null && filePaths.size() > 0) {
                addImageWatermark(BitmapFactory.decodeFile(filePaths.get(0)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog in case the screen is destroyed while stamping is still
        // running.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }

    /**
     * Image and text selections show the tools and the add-image button, and a text selection also
     * opens the editor. A null selection hides the tools but keeps their space (INVISIBLE) and
     * shows the touch hint again.
     */
    private final CustomMotionCanvas.MotionViewCallback motionViewCallback = new CustomMotionCanvas.MotionViewCallback() {
        @Override
        public void onEntitySelected(@Nullable MotionEntity entity) {
            if (entity instanceof ImageEntity) {
                addWatermarkBinding.rlToolsOverlay.setVisibility(View.VISIBLE);
                addWatermarkBinding.tvTouchToEdit.setVisibility(View.GONE);
                addWatermarkBinding.rlAddImage.setVisibility(View.VISIBLE);
            } else if (entity instanceof TextEntity) {
                startTextEntityEditing();
                addWatermarkBinding.rlToolsOverlay.setVisibility(View.VISIBLE);
                addWatermarkBinding.tvTouchToEdit.setVisibility(View.GONE);
                addWatermarkBinding.rlAddImage.setVisibility(View.VISIBLE);
            } else {
                addWatermarkBinding.rlToolsOverlay.setVisibility(View.INVISIBLE);
                addWatermarkBinding.tvTouchToEdit.setVisibility(View.VISIBLE);
                addWatermarkBinding.rlAddImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onEntityDoubleTap(@androidx.annotation.NonNull MotionEntity entity) {

        }
    };

    /**
     * Stamps the most recently added canvas entity on every page off the main thread, then reports to the
     * listener from onPostExecute.
     */
    class AddWatermark extends AsyncTask<String, Void, Boolean> {

        private final String srcPath;
        private final String destPath;
        private final String fileName;
        private final OnWatermarkAddedListener listener;
        private final String password;

        /**
         * The arguments come in the order source, name, destination, password, listener, which
         * differs from the field order.
         */
        public AddWatermark(String srcPath, String fileName, String destPath, String password, OnWatermarkAddedListener addWatermarkListener) {
            this.destPath = destPath;
            this.fileName = fileName;
            this.srcPath = srcPath;
            this.listener = addWatermarkListener;
            this.password = password;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String imageFilePath = null;
            PdfReader pdfReader = null;
            FileOutputStream pdfOut = null;
            try {
                // A null password means the PDF opened without one in checkIfEncrypted.
                if (password != null) {
                    pdfReader = new PdfReader(srcPath, password.getBytes());
                } else {
                    pdfReader = new PdfReader(srcPath);
                }
                int n = pdfReader.getNumberOfPages();
                // The stamper copies the source into destPath, and the watermark is drawn on top
                // of each page.
                pdfOut = new FileOutputStream(destPath);
                PdfStamper stamp = new PdfStamper(pdfReader, pdfOut);
                // The watermark is taken to be the last canvas entity, the one added most
                // recently. Both add methods remove the selected entity before adding a new one.
                MotionEntity motionEntity = motionCanvas.getEntities().get(motionCanvas.getEntities().size() - 1);
                Bitmap bitmap;
                if (motionEntity instanceof ImageEntity) {
                    bitmap = ((ImageEntity) motionEntity).getBitmap();
                } else {
                    bitmap = ((TextEntity) motionEntity).getBitmap();
                }
                // Rescales the entity bitmap from view pixels to a 595 x 842 target in integer
                // math: width by 595 / imgViewWidth, height by 842 / imgViewHeight. With a view
                // 1190 wide and 1684 high, a 200 x 100 bitmap becomes 100 x 50.
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * 595) / imgViewWidth, (bitmap.getHeight() * 842) / imgViewHeight, true);
                // The entity's rotation and scale are applied to the rescaled bitmap, as in the
                // return path.
                Bitmap transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), motionEntity.getMatrix(), true);
                imageFilePath = Utils.getCachePath(AddWatermarkActivity.this) + "/" + "watermark.png";
                try (FileOutputStream out = new FileOutputStream(imageFilePath)) {
                    // The PNG goes to the cache so iText can load it as an Image; the finally
                    // block deletes it whatever the outcome.
                    transformedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Image image = Image.getInstance(imageFilePath);
                    // The bitmap's pixel size is used directly as the image size in page units.
                    float imgWidth = (float) transformedBitmap.getWidth();
                    float imgHeight = (float) transformedBitmap.getHeight();
                    double opacity = (double) motionEntity.getLayer().getAlpha() / 255d;
                    // One graphics state carries the fill opacity, which PDF applies to painted
                    // images, and is reused on every page.
                    PdfGState gState = new PdfGState();
                    gState.setFillOpacity(Float.parseFloat(df.format(opacity)));
                    // iText numbers pages from 1 to n inclusive.
                    for (int pageNumber = 1; pageNumber <= n; pageNumber++) {
                        Rectangle pageSize = pdfReader.getPageSizeWithRotation(pageNumber);
                        PdfContentByte over = stamp.getOverContent(pageNumber);
                        // saveState and restoreState keep the opacity from reaching later drawing
                        // on the page.
                        over.saveState();
                        over.setGState(gState);
                        // PDF y runs upward from the bottom, so the top offset is flipped and the
                        // height subtracted. On a page whose top is 842, a y of 421 in a 1684-high
                        // view maps to 210.5, and a 100-high image lands at 842 - 210.5 - 100 =
                        // 531.5.
                        over.addImage(image, imgWidth, 0, 0, imgHeight, (motionEntity.getDestPoints()[0] * 595.0F) / imgViewWidth, pageSize.getTop() - ((motionEntity.getDestPoints()[1] * 842.0F) / imgViewHeight) - imgHeight);
                        over.restoreState();
                    }
                    //close the stamper
                    stamp.close();
                    pdfReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Deletes the partial output so no half-written PDF remains.
                    new File(destPath).delete();
                    return false;
                }
            } catch (IOException | DocumentException e) {
                e.printStackTrace();
                // The output file is deleted only if its stream was opened, because before that it
                // was never created.
                if (pdfOut != null)
                    new File(destPath).delete();
                return false;
            } finally {
                // Closes the reader and stream on every path, including after the success path has
                // already closed them, then removes the temporary PNG.
                if (pdfReader != null) {
                    pdfReader.close();
                }
                if (pdfOut != null) {
                    try {
                        pdfOut.close();
                    } catch (IOException ignored) {
                    }
                }
                if (imageFilePath != null) {
                    File imageFile = new File(imageFilePath);
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isSuccessful) {
            super.onPostExecute(isSuccessful);
            if (isSuccessful) {
                listener.onWatermarkAdded(destPath, fileName);
            } else {
                listener.onWatermarkFailed();
            }
        }
    }
}
