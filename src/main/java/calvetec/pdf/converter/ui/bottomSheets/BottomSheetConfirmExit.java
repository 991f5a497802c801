/*
 * Bottom sheet that asks the user to confirm or cancel an action. Its header, sub-text, button
 * labels and sub-text visibility come from fragment arguments keyed by
 * BottomSheetConstants.ConfirmExit. onCreateView tints the confirm row and cancel label in the
 * light theme and fills in each text an argument supplies. It then wires the two rows. Either row
 * dismisses the sheet first and then reports 0 for cancel or 1 for confirm to the listener given
 * to the constructor, if there is one. show commits a removal of this fragment before showing it
 * and prints, rather than throws, any exception from either step.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.FragmentBottomSheetConfirmExitBinding;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants.ConfirmExit;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetConfirmExit extends BottomSheetDialogFragment{
    private FragmentBottomSheetConfirmExitBinding confirmExitBinding;
    private Context context;

    /**
     * A text left null here keeps the text set in the layout.
     */
    String head_text, sub_head_text, confirm_text, cancel_text;
    private onItemClickListener onItemClickListener;
    private boolean hideSub = false;

    public BottomSheetConfirmExit() {
    }

    /**
     * A sheet built with the empty constructor, as the framework does when it recreates fragments,
     * has a null listener, so its rows only dismiss.
     */
    public BottomSheetConfirmExit(calvetec.pdf.converter.interfaces.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commit() is asynchronous, so the removal is queued ahead of the transaction that
            // super.show adds.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        confirmExitBinding = FragmentBottomSheetConfirmExitBinding.inflate(inflater, container, false);
        View view = confirmExitBinding.getRoot();
        context = view.getContext();

        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            TypedValue outValue = new TypedValue();

            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, outValue, true);
            int primaryText = outValue.data;
            // The same TypedValue is reused, so primaryText must be copied out before this second
            // resolve overwrites data.
            theme.resolveAttribute(R.attr.icon_tint, outValue, true);
            int iconTint = outValue.data;

            confirmExitBinding.rlConfirm.setBackgroundColor(iconTint);
            confirmExitBinding.tvCancel.setTextColor(primaryText);
        }

        sub_head_text = context.getResources().getString(R.string.are_you_sure_you_want_to_do_this);

        if (getArguments() != null){
            head_text = getArguments().getString(ConfirmExit.PARAM_HEADER);
            confirm_text = getArguments().getString(ConfirmExit.PARAM_CONFIRM_TXT);
            cancel_text = getArguments().getString(ConfirmExit.PARAM_CANCEL_TXT);
            // getBoolean returns false for a missing key, so the sub-text shows unless the caller
            // asks to hide it.
            hideSub = getArguments().getBoolean(ConfirmExit.PARAM_HIDE_SUBTEXT);

            // A supplied sub-header replaces the default "are you sure" string. Without one, the
            // default from 182 stays.
            if (getArguments().getString(ConfirmExit.PARAM_SUB_HEADER) != null) {
                sub_head_text = getArguments().getString(ConfirmExit.PARAM_SUB_HEADER);
            } else {
                sub_head_text = context.getResources().getString(R.string.are_you_sure_you_want_to_do_this);
            }
        }

        if (head_text != null) {
            confirmExitBinding.tvHeader.setText(head_text);
        }

        if (confirm_text != null) {
            confirmExitBinding.tvConfirm.setText(confirm_text);
        }

        if (cancel_text != null) {
            confirmExitBinding.tvCancel.setText(cancel_text);
        }
        
        // When hideSub is true, sub_head_text is never displayed.
        if (hideSub) {
            confirmExitBinding.tvSub.setVisibility(View.GONE);
        } else {
            confirmExitBinding.tvSub.setText(sub_head_text);
        }

        confirmExitBinding.rlCancel.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the listener sees the sheet
            // already closing.
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(0);
            }
        });

        confirmExitBinding.rlConfirm.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(1);
            }
        });

        return view;
    }
}
