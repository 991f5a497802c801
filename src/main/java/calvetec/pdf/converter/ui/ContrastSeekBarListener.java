/*
 * Turns contrast seek bar moves into an edit of the current page. Each step stores a contrast
 * factor in the activity's alpha, and letting go reruns applyConfig with alpha and the brightness
 * listener's beta, then writes the output to the page's processed file.
 */
package calvetec.pdf.converter.ui;

import android.graphics.Bitmap;

import calvetec.pdf.converter.interfaces.onTaskFinishListener;

class ContrastSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final DocumentEditActivity activity;

    /**
     * Save callback: a failure only shows a toast, while success dismisses the loading dialog and
     * tells the adapter to redraw the pages.
     */
    class SaveFinishListener implements onTaskFinishListener {
        @Override // calvetec.pdf.converter.interfaces.onTaskFinishListener
        public void onTaskFailed() {
            android.widget.Toast.makeText(activity, "Something went wrong", android.widget.Toast.LENGTH_SHORT).show();
        }

        SaveFinishListener() {
        }

        @Override // calvetec.pdf.converter.interfaces.onTaskFinishListener
        public void onTaskFinished(String result) {
            activity.customLoading.dismissDialog();
            activity.sessionDocumentAdapter.notifyDataSetChanged();
        }
    }

    ContrastSeekBarListener(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }

    // Maps the seek bar position to a contrast factor.
    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is a direct index into contrastValues, so the list must cover every bar
        // position.
        this.activity.alpha = this.activity.contrastValues.get(progress);
    }

    // Applies the current contrast and brightness, then saves the processed page.
    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        this.activity.customLoading.startLoading();
        this.activity.applyConfig(this.activity.alpha, this.activity.beta, (Bitmap bitmap) -> {
            this.activity.customLoading.startLoading();
            this.activity.saveChangesAsync(bitmap, this.activity.sessionDocList.get(this.activity.currentPos).getFilePathProcessed(), new SaveFinishListener());
        });
    }
}
