/*
 * Lists the pages of a document being built from images, each showing its picture, a page number
 * counted from one and a delete button. A null entry in the images list shows a progress overlay
 * instead of the picture. A tap on the page and a tap on the delete button go to two separate
 * methods of the nested listener interface, each given the page's position.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ImageToPdfAdapter extends RecyclerView.Adapter<ImageToPdfAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> images;

    private final onItemClickListener onItemClickListener;

    public ImageToPdfAdapter(Context context, ArrayList<String> images, onItemClickListener onItemClickListener) {
        this.context = context;
        this.images = images;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ImageToPdfAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageToPdfAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_conversion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageToPdfAdapter.ViewHolder holder, int position) {

        // A null entry marks a page that is still being processed
        if (images.get(position) == null)
            holder.rl_progress.setVisibility(View.VISIBLE);
        else {
            holder.rl_progress.setVisibility(View.GONE);

            // Caching is turned off both on disk and in memory, so each bind reads the image again
            // and a file rewritten at the same path shows its new content.
            Glide.with(context)
                    .load(images.get(position))
                    .apply(new RequestOptions().placeholder(R.drawable.img_loading))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.img_broken)
                    .centerCrop()
                    .into(holder.img_page);
        }

        holder.ic_delete_page.setOnClickListener(view -> {
            // Only the position is reported and the adapter does not remove the entry itself, so
            // the owner must update images and notify the adapter.
            onItemClickListener.onImageDeleted(position);
        });

        holder.itemView.setOnClickListener(view -> {
            onItemClickListener.onImageClicked(position);
        });

        // Position 0 is shown as "1".
        holder.tv_page_num.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img_page;
        private final ImageView ic_delete_page;
        private final CustomTextView tv_page_num;
        private final RelativeLayout rl_progress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_page = itemView.findViewById(R.id.img_page);
            ic_delete_page = itemView.findViewById(R.id.ic_delete_page);
            tv_page_num = itemView.findViewById(R.id.tv_page_num);
            rl_progress = itemView.findViewById(R.id.rl_progress);
        }
    }

    /**
     * Callbacks for the page list: onImageClicked for a tap on the page and onImageDeleted for a
     * tap on its delete icon, each given the page's adapter position.
     */
    public interface onItemClickListener {
        void onImageClicked(int position);

        void onImageDeleted(int position);
    }
}
