/*
 * Lists file actions in a RecyclerView, showing one label row for each FileOptions value in the
 * order of the given list. onCreateViewHolder inflates each row, and the holder sets up its click
 * handling once. onBindViewHolder then gives the holder the item at a position. A click on a row
 * passes the option that holder most recently bound to the listener.
 */
package com.fennera.documentscanner.camscanner.doc_scanner.pdfviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennera.scanner.camscanner.documentscanner.R
import model.FileOptions
import model.FileOptions.*

class OptionsAdapter(
    private val context: Context,
    private val items: List<FileOptions>,
    private val listener: OptionListener?
) :
    RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    interface OptionListener {
        fun onOptionSelected(option: FileOptions?)
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        private val label: TextView
        /**
         * This is overwritten on every bind, so a recycled row reports the option it currently
         * shows rather than the one it first held.
         */
        private lateinit var fileOptions: FileOptions
        fun bind(fileOptions: FileOptions) {
            label.text = getLabel(fileOptions)
            this.fileOptions = fileOptions
        }

        override fun onClick(view: View) {
            // With no listener, clicks are ignored.
            if (listener != null) {
                listener.onOptionSelected(fileOptions)
            }
        }

        /**
         * This runs once per holder. The click listener is set here rather than in bind, so
         * recycling a row does not register it again.
         */
        init {
            itemView.setOnClickListener(this)
            label = itemView.findViewById(R.id.options_bottom_sheet)
        }
    }

    // Returns a fixed English label. Because the when is used as an expression, it must cover
    // every FileOptions constant, so a new constant will not compile until it gets a branch here.
    fun getLabel(fileOptions: FileOptions): String {
        return when (fileOptions) {
            Rename -> "Rename"
            MoveToFolder -> "Move to Folder"
            MoveToTrash -> "Move to Trash"
            DeletePermanently -> "Delete Permanently"
            Download -> "Download"
            Upload -> "Upload"
            Edit -> "Edit"
            AddWatermark -> "Add Watermark"
            ExtractText -> "Extract Text"
            InvertPdf -> "Invert Pdf"
            RemoveCopies -> "Remove Copies"
            LockFile -> "Lock Pdf"
            PDF_TO_JPEG -> "PDF to JPEG"
            PDF_TO_PNG -> "PDF to PNG"
            PDF_TO_XLS -> "PDF to XLS"
            PDF_TO_PPT -> "PDF to PPT"
            PDF_TO_ZIP -> "PDF to ZIP"
            PDF_TO_DOC -> "PDF to DOC"
            URLAccess -> "URL Access"
            ShareOutside -> "Share file"
            FileOptions.More -> "More"
            FileOptions.ShareWhatsapp -> "Share to Whatsapp"
        }
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item: FileOptions = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bottom_sheet, parent, false)
        return OptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
