/*
 * Adapter hooks for drag-to-reorder, swipe-to-dismiss and the end of a drag.
 */
package calvetec.pdf.converter.interfaces;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    public void onItemRelease();
}
