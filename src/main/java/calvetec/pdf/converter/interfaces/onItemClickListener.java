/*
 * Passes the list position of the clicked item to the listener.
 */
package calvetec.pdf.converter.interfaces;

public interface onItemClickListener {
    void onClick(int position);
}
