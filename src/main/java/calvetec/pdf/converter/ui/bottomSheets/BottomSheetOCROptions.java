/*
 * Shows a bottom sheet with a single save-as-PDF option; a tap reports the string "savePDF" to a
 * caller-supplied listener and closes the sheet.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.databinding.FragmentBottomSheetOCROptionsBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetOCROptions extends BottomSheetDialogFragment{

    public BottomSheetOCROptions() {
    }

    public BottomSheetOCROptions(calvetec.pdf.converter.ui.bottomSheets.BottomSheetOCROptions.onBottomSheetClickListener onBottomSheetClickListener) {
        this.onBottomSheetClickListener = onBottomSheetClickListener;
    }

    private FragmentBottomSheetOCROptionsBinding ocrOptionsBinding;
    /**
     * Set only by the one-argument constructor; when it is null a tap only dismisses the sheet.
     */
    private onBottomSheetClickListener onBottomSheetClickListener;

    /**
     * Removes this fragment in its own transaction before the normal show; any exception is only
     * printed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ocrOptionsBinding = FragmentBottomSheetOCROptionsBinding.inflate(inflater, container, false);
        View root = ocrOptionsBinding.getRoot();
        root.getContext();

        ocrOptionsBinding.layoutSavePdf.setOnClickListener(view -> {
            if (onBottomSheetClickListener != null)
                onBottomSheetClickListener.onClicked("savePDF");
            dismiss();
        });
        return root;
    }

    /**
     * The string names the chosen option; this sheet only ever sends "savePDF".
     */
    public interface onBottomSheetClickListener{
        void onClicked(String source);
    }
}
