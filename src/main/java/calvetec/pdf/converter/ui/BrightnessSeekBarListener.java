/*
 * Turns brightness seek bar moves into an edit of the current page. Dragging only stores an offset
 * on the activity, and releasing reapplies it with the stored contrast factor and saves the result
 * to the page's processed file. Alpha and beta live on the activity, shared with the contrast
 * listener.
 */
package calvetec.pdf.converter.ui;

import android.graphics.Bitmap;

import calvetec.pdf.converter.interfaces.onTaskFinishListener;

class BrightnessSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final DocumentEditActivity activity;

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

    BrightnessSeekBarListener(DocumentEditActivity activity) {
        this.activity = activity;
    }

    // Maps the seek bar position to a brightness offset.
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        // Progress indexes the list directly, so it needs an entry for each bar position; fromUser
        // is ignored.
        this.activity.beta = this.activity.brightnessValues.get(progress);
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }

    // Applies the current contrast and brightness, then saves the processed page.
    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        this.activity.customLoading.startLoading();
        this.activity.applyConfig(this.activity.alpha, this.activity.beta, (Bitmap bitmap) -> {
            this.activity.customLoading.startLoading();
            // The bitmap is saved over the processed path of the page at currentPos; success
            // closes the loading dialog and refreshes the page list.
            this.activity.saveChangesAsync(bitmap, this.activity.sessionDocList.get(this.activity.currentPos).getFilePathProcessed(), new SaveFinishListener());
        });
    }
}
