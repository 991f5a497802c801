/*
 * Hooks a row view holder implements to restyle itself when selected and when cleared.
 */
package calvetec.pdf.converter.interfaces;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
