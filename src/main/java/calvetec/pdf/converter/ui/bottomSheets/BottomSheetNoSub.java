/*
 * Shows a bottom sheet saying a feature needs a subscription, with a two-colored title and buttons
 * to close it or go premium. The title defaults to a string resource, or comes from the
 * "title_text" argument whenever arguments exist. Its first skip characters are tinted green and
 * the rest get a theme-dependent color. Go premium opens SubscriptionActivity for a logged-in
 * session and MainActivity otherwise.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.FragmentBottomSheetNoSubBinding;
import calvetec.pdf.converter.ui.MainActivity;
import calvetec.pdf.converter.ui.SubscriptionActivity;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetNoSub extends BottomSheetDialogFragment{

    public BottomSheetNoSub() {
    }

    /**
     * Count of leading title characters tinted green: 7 for the default title, 5 for a
     * caller-supplied title. It must not exceed the title length, since setSpan rejects a span end
     * past the text.
     */
    private int skip = 7;
    private Context context;
    private Session session;
    private String titleText;
    private FragmentBottomSheetNoSubBinding bottomSheetNoSubBinding;

    /**
     * Removes this fragment in its own transaction before the normal show; any exception is only
     * printed and the sheet then does not appear.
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
        bottomSheetNoSubBinding = FragmentBottomSheetNoSubBinding.inflate(inflater, container, false);
        View root = bottomSheetNoSubBinding.getRoot();
        context = root.getContext();
        session = new Session(context);
        titleText = context.getResources().getString(R.string.sorry_this_is_a_premium_feature);
        // Any arguments bundle switches to the caller's title and the shorter green prefix.
        if (getArguments() != null){
            titleText = getArguments().getString("title_text");
            bottomSheetNoSubBinding.tvPremium.setText(titleText);
            skip = 5;
        }
        SpannableString spannableString = new SpannableString(titleText);
        // Example: for a 30-character title with skip 7, characters 0 to 6 are green and 7 to 29
        // get the second color; the exclusive flags keep text inserted at either edge out of the
        // span.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.btn_green_dark)), 0, skip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The light theme also tints the Go premium background with the icon_tint attribute and
        // uses the light primary text color for the rest of the title; other themes use the accent
        // color.
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT){
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.icon_tint, typedValue,true);
            int iconTint = typedValue.data;
            bottomSheetNoSubBinding.rlGoPremium.setBackgroundColor(iconTint);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primaryTextColor_light)), skip, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.myColorAccent)), skip,spannableString.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Set after the spans so the colored text replaces the plain title set earlier.
        bottomSheetNoSubBinding.tvPremium.setText(spannableString);
        bottomSheetNoSubBinding.rlCancel.setOnClickListener(view -> {
            dismiss();
        });
        bottomSheetNoSubBinding.rlGoPremium.setOnClickListener(view -> {
            if (session.getIsLoggedIn())
                startActivity(new Intent(context, SubscriptionActivity.class));
            else
                startActivity(new Intent(context, MainActivity.class));
            // The sheet closes after either activity is started.
            dismiss();
        });
        return root;
    }
}
