/*
 * Shows a centred loading dialog with an italic message on a transparent background, and hides it
 * again. setMessage must come before startLoading to take effect. An empty or null message falls
 * back to "Loading...". The dialog cannot be cancelled by the user, so dismissDialog is the only
 * way to close it.
 */
package calvetec.pdf.converter.customViews;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import calvetec.pdf.converter.R;

public class CustomLoading {
    private Activity mActivity;
    private AlertDialog alertDialog;
    private String message;

    public CustomLoading(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void startLoading() {
        // Closes any dialog still showing, so repeated calls do not stack dialogs.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.DialogTheme);
        View mView = mActivity.getLayoutInflater().inflate(R.layout.layout_custom_loader, null);
        CustomTextView tv_loading = mView.findViewById(R.id.tv_loading);
        // The default is written into the field, so it persists for later calls until setMessage
        // changes it.
        if (message == null || message.length() == 0) {
            message = "Loading...";
        }
        tv_loading.setText(message);
        tv_loading.setTypeface(tv_loading.getTypeface(), Typeface.ITALIC);
        builder.setView(mView);
        // The back button and outside taps do not close the dialog.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Sized after show(), because showing applies the dialog's own window size, which would
        // replace an earlier setting.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing before the first startLoading. The reference is kept after dismissing, so
     * calling this again reaches the same dialog.
     */
    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
