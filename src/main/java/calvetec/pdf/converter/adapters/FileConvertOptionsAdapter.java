/*
 * Lists the available file operations as icon-and-title rows in a RecyclerView. Each item is an
 * option code from Constants.FileOptions. onBindViewHolder maps the code through a chain of
 * comparisons to a title string and to one of two drawable variants, chosen by the light-mode
 * flag. A tap reports the row's position, not its option code, so the caller looks the code up in
 * its own list.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FileConvertOptionsAdapter extends RecyclerView.Adapter<FileConvertOptionsAdapter.ViewHolder> {

    private Context context;
    /**
     * Option codes in display order. Their order decides which position each option gets and what
     * position the listener receives.
     */
    private ArrayList<Integer> items;
    private calvetec.pdf.converter.interfaces.onItemClickListener onItemClickListener;
    /**
     * Selects the _light icon set. setLightMode only turns it on, and nothing in it refreshes rows
     * that are already bound, so it needs to be called before the rows are shown.
     */
    private boolean isLightMode = false;

    public FileConvertOptionsAdapter(Context context, ArrayList<Integer> items, calvetec.pdf.converter.interfaces.onItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    public void setLightMode() {
        this.isLightMode = true;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_file_convert_options, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // res stays 0 when the code matches none of the options. In that case the title is not set
        // here and keeps whatever text the holder already had.
        int res = 0;
        // Example: with items [OPT_MERGE_PDF, OPT_LOCK_FILE] and light mode on, position 1 gets
        // the lock_file title and ic_profile_lock_light.
        if (items.get(i) == Constants.FileOptions.OPT_PDF_TO_JPEG) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.pdf_to_jpeg));
            res = isLightMode ? R.drawable.ic_pdf_to_jpeg_light : R.drawable.ic_pdf_to_jpeg;
        } else if (items.get(i) == Constants.FileOptions.OPT_IMG_TO_PDF) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.img_to_pdf));
            res = isLightMode ? R.drawable.ic_image_to_pdf_light : R.drawable.ic_image_to_pdf;
        } else if (items.get(i) == Constants.FileOptions.OPT_EXCEL_TO_PDF) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.excel_to_pdf));
            res = isLightMode ? R.drawable.ic_excel_to_pdf_light : R.drawable.ic_excel_to_pdf;
        } else if (items.get(i) == Constants.FileOptions.OPT_EXTRACT_IMAGES) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.extract_images));
            res = isLightMode ? R.drawable.ic_extract_images_light : R.drawable.ic_extract_images;
        } else if (items.get(i) == Constants.FileOptions.OPT_COMPRESS_FILE) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.compress_file));
            res = isLightMode ? R.drawable.ic_profile_compress_light : R.drawable.ic_profile_compress;
        } else if (items.get(i) == Constants.FileOptions.OPT_EXTRACT_TEXT) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.ocr));
            res = isLightMode ? R.drawable.ic_profile_ocr_light : R.drawable.ic_profile_ocr;
        } else if (items.get(i) == Constants.FileOptions.OPT_INVERT_PDF) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.invert_pdf));
            res = isLightMode ? R.drawable.ic_invert_pdf_light : R.drawable.ic_invert_pdf;
        } else if (items.get(i) == Constants.FileOptions.OPT_REMOVE_COPIES) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.remove_copies));
            res = isLightMode ? R.drawable.ic_remove_copies_light : R.drawable.ic_remove_copies;
        } else if (items.get(i) == Constants.FileOptions.OPT_EDIT_FILE) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.edit_file));
            res = isLightMode ? R.drawable.ic_profile_edit_light : R.drawable.ic_profile_edit;
        } else if (items.get(i) == Constants.FileOptions.OPT_ADD_WATERMARK) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.add_watermark));
            res = isLightMode ? R.drawable.ic_profile_watermark_light : R.drawable.ic_profile_watermark;
        } else if (items.get(i) == Constants.FileOptions.OPT_LOCK_FILE) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.lock_file));
            res = isLightMode ? R.drawable.ic_profile_lock_light : R.drawable.ic_profile_lock;
        } else if (items.get(i) == Constants.FileOptions.OPT_MERGE_PDF) {
            viewHolder.tv_title.setText(context.getResources().getString(R.string.merge_pdf));
            res = isLightMode ? R.drawable.ic_merge_pdf_light : R.drawable.ic_merge_pdf;
        }

        // Reports the position i captured at bind time. The listener receives only the position
        // and must map it back through its own list of option codes.
        viewHolder.itemView.setOnClickListener(view -> onItemClickListener.onClick(i));

        // Glide loads the drawable resource and resizes it to a 30 dp square, with the size
        // converted to pixels by Utils.dpToPx so the icon matches the layout on any screen.
        Glide.with(context).load(res)
                .override(Utils.dpToPx(context, 30), Utils.dpToPx(context, 30)).into(viewHolder.ic_icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the icon and title views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ic_icon;
        private CustomTextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ic_icon = itemView.findViewById(R.id.ic_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
