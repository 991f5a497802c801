/*
 * Adds horizontal space before the first and after the last item of a RecyclerView, sized from the
 * parent's width so those items can sit near the centre.
 */
package calvetec.pdf.converter.customViews;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int startPadding;
    private final int endPadding;

    public ItemDecoration(final int startPadding, final int endPadding) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int parentWidth = parent.getWidth();
        if (parent.getChildAdapterPosition(view) == 0) {
            // For a parent 1080 px wide and startPadding 200 the inset is 440; a parent still 0
            // wide gives a negative value, which is clamped to 0.
            outRect.set((int) Math.max(0, (parentWidth - startPadding) / 2), 0, 0, 0);
        }
        // The count check keeps a single item, which is both first and last, from having its left
        // inset replaced by a right one.
        if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1) && parent.getAdapter().getItemCount() > 1) {
            outRect.set(0, 0, (int) Math.max(0, (parentWidth - endPadding) / 2), 0);
        }
    }
}
