package calvetec.pdf.converter.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a row's handle start a drag through the host's ItemTouchHelper.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
