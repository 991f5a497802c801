/*
 * Offers a second menu of PDF tools for the file named in the "fileName" and "filePath" arguments,
 * with each row opening one tool activity. onClick maps the tapped row to a target activity and
 * hands it to startScreen. startScreen builds an intent carrying "filePath" unless the caller
 * already built one, then starts it, dismisses this sheet and reports position 0 to the listener.
 * In BottomSheetFileHistory that listener closes the parent sheet, so choosing a tool closes both
 * menus. In the light theme the row icons are tinted to the theme's primary text colour.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.ContentMoreOptionsBottomSheetBinding;
import calvetec.pdf.converter.databinding.FragmentBottomSheetMoreOptionsBinding;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.ui.AddWatermarkActivity;
import calvetec.pdf.converter.ui.ExtractImagesActivity;
import calvetec.pdf.converter.ui.InvertPdfActivity;
import calvetec.pdf.converter.ui.LockFileActivity;
import calvetec.pdf.converter.ui.MergePDFActivity;
import calvetec.pdf.converter.ui.OCRActivity;
import calvetec.pdf.converter.ui.PdfToJpegActivity;
import calvetec.pdf.converter.ui.RemoveDuplicatesActivity;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetMoreOptions extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String TAG = "BottomSheetMoreOptions";
    private FragmentBottomSheetMoreOptionsBinding moreOptionsBinding;
    private ContentMoreOptionsBottomSheetBinding contentBinding;
    private Context context;
    /**
     * The no-argument constructor leaves this null; startScreen checks for null before calling it.
     */
    private onItemClickListener onItemClickListener;
    private String name;
    private String path;
    public BottomSheetMoreOptions() {}

    public BottomSheetMoreOptions(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removing this instance first lets the same object be shown again from the parent
            // sheet. Exceptions are printed and swallowed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        moreOptionsBinding = FragmentBottomSheetMoreOptionsBinding.inflate(inflater, container, false);
        View view = moreOptionsBinding.getRoot();
        contentBinding = ContentMoreOptionsBottomSheetBinding.bind(view);
        context = view.getContext();
        // changeTheme needs both context and contentBinding, so it runs only after both are set.
        changeTheme();
        if (getArguments() != null) {
            name = getArguments().getString("fileName");
            path = getArguments().getString("filePath");
        } else {
            // dismiss() only asks for removal; the listeners are still attached, and a later tap
            // would send a null "filePath".
            dismiss();
        }
        contentBinding.layoutPdfToJpeg.setOnClickListener(this);
        contentBinding.layoutExtractImg.setOnClickListener(this);
        contentBinding.layoutInvert.setOnClickListener(this);
        contentBinding.layoutOcr.setOnClickListener(this);
        contentBinding.layoutRemoveCopy.setOnClickListener(this);
        contentBinding.layoutWatermark.setOnClickListener(this);
        contentBinding.layoutMerge.setOnClickListener(this);
        contentBinding.layoutLock.setOnClickListener(this);
        return view;
    }

    private void changeTheme() {
        // MULTIPLY blends the resolved primaryTextColor into each icon; other themes keep the
        // icons' own colours.
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int primaryTextColor = typedValue.data;

            contentBinding.icPdfToJpeg.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contentBinding.icExtractImages.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contentBinding.icProfileOcr.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contentBinding.icInvertPdf.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contentBinding.icRemoveCopies.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contentBinding.icProfileWatermark.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contentBinding.icMergePdf.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            contentBinding.icLock.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * cls is used only when intent is null, and a prebuilt intent is started as is, so it must
     * already hold every extra it needs. The listener is called after dismiss with a fixed
     * position of 0, whichever row was tapped.
     */
    private void startScreen(Class<?> cls, Intent intent) {
        if (intent == null){
            intent = new Intent(context, cls);
            intent.putExtra("filePath", path);
            startActivity(intent);
            dismiss();
        }else {
            startActivity(intent);
            dismiss();
        }
        if (onItemClickListener != null) {
            onItemClickListener.onClick(0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_pdf_to_jpeg) {
            startScreen(PdfToJpegActivity.class, null);
        } else if (view.getId() == R.id.layout_extract_img) {
            startScreen(ExtractImagesActivity.class, null);
        } else if (view.getId() == R.id.layout_invert) {
            startScreen(InvertPdfActivity.class, null);
        } else if (view.getId() == R.id.layout_ocr) {
            startScreen(OCRActivity.class, null);
        } else if (view.getId() == R.id.layout_remove_copy) {
            startScreen(RemoveDuplicatesActivity.class, null);
        } else if (view.getId() == R.id.layout_watermark) {
            // Watermark also needs "doReturn" set to false, so its intent is built here instead of
            // by startScreen.
            Intent intent = new Intent(context, AddWatermarkActivity.class);
            intent.putExtra("filePath", path);
            intent.putExtra("doReturn",false);
            startScreen(AddWatermarkActivity.class, intent);
        } else if (view.getId() == R.id.layout_merge) {
            startScreen(MergePDFActivity.class, null);
        } else if (view.getId() == R.id.layout_lock) {
            // Lock carries only "filePath", the same extra that startScreen adds when given a null
            // intent.
            Intent intent = new Intent(context, LockFileActivity.class);
            intent.putExtra("filePath", path);
            startScreen(LockFileActivity.class, intent);
        }
    }
}
