/*
 * Shows a strip of image previews with at most one of them bordered as selected. The selected
 * position is kept in one field, set either by a user tap or by setSelected from outside. Every
 * change rebinds all rows so the border moves.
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
import calvetec.pdf.converter.interfaces.onItemClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ViewHolder>{
    private ArrayList<String> images;
    private Context context;
    private onItemClickListener onItemClickListener;
    /**
     * -1 means no preview is selected, so no row shows the border until a tap or a call to
     * setSelected.
     */
    private int selected = -1;

    public ImagePreviewAdapter(Context context, ArrayList<String> images, onItemClickListener onItemClickListener){
        this.images = images;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        // Every row is rebound because the previously bordered position is not kept separately.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == selected)
            holder.img_preview_border.setVisibility(View.VISIBLE);
        else
            holder.img_preview_border.setVisibility(View.GONE);

        // Glide is bound to the item view here, so the load follows that view rather than the
        // context, and a failed load shows the broken-image drawable.
        Glide.with(holder.itemView)
                .load(images.get(position))
                .centerCrop()
                .error(R.drawable.img_broken)
                .placeholder(R.drawable.img_loading)
                .into(holder.img_preview);

        holder.itemView.setOnClickListener(view -> {
            // Tapping the preview that is already selected does nothing. Otherwise the listener
            // learns the new position before the rows rebind.
            if (selected != position) {
                selected = position;
                onItemClickListener.onClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_preview;
        private RelativeLayout rl_progress;
        private RelativeLayout img_preview_border;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_preview = itemView.findViewById(R.id.img_preview);
            img_preview_border = itemView.findViewById(R.id.img_preview_border);
            rl_progress = itemView.findViewById(R.id.rl_progress);
        }
    }
}
