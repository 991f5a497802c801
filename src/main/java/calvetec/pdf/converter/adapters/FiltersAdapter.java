/*
 * Shows a row of named filters, each with an optional preview image, and marks one of them as
 * selected with a visible border. The selected index is kept in selected_idx. A tap moves it and
 * reports the position to the listener, while clearSelected sets it from outside. Preview paths
 * arrive later through setPreviewList and are matched to filters by position, so the two lists
 * must be in the same order.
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
import calvetec.pdf.converter.interfaces.onItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ViewHolder> {

    private Context context;
    private List<String> filtersList;
    private List<String> previewList;
    private calvetec.pdf.converter.interfaces.onItemClickListener onItemClickListener;
    /**
     * Index of the bordered filter, compared against adapter positions, so a value outside
     * 0..size-1 leaves no filter marked.
     */
    private int selected_idx = 0;

    public FiltersAdapter(Context context, List<String> filtersList, int selected_idx,calvetec.pdf.converter.interfaces.onItemClickListener onItemClickListener) {
        this.context = context;
        this.filtersList = filtersList;
        this.selected_idx = selected_idx;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_filters, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_filter_name.setText(filtersList.get(position));
        if (selected_idx == position)
            holder.rl_border.setVisibility(View.VISIBLE);
        else
            holder.rl_border.setVisibility(View.GONE);

        // Previews are optional: a missing list, a list shorter than the filters, or a null entry
        // shows the loading image instead.
        if (previewList != null && position<previewList.size() && previewList.get(position) != null)
            Glide.with(context)
                    .load(previewList.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .centerCrop()
                    .into(holder.img_filter);
        else {
            // Clearing cancels any Glide request still running for this recycled view, so a result
            // from an earlier binding cannot replace the loading image set next.
            Glide.with(context).clear(holder.img_filter);
            holder.img_filter.setImageResource(R.drawable.img_loading);
        }

        // The old index is saved before it is overwritten so that both rows rebind: the old one
        // hides its border and the new one shows it. For example, moving from 2 to 5 refreshes
        // only rows 2 and 5, and then the listener gets 5.
        holder.itemView.setOnClickListener(view -> {
            int temp = selected_idx;
            selected_idx = position;
            notifyItemChanged(temp);
            notifyItemChanged(selected_idx);
            onItemClickListener.onClick(position);
        });
    }

    // An index of -1 refreshes every item
    public void setPreviewList(List<String> previewList, int index) {
        this.previewList = previewList;
        // Any other index rebinds only that row, so a list with several changed entries needs -1
        // to refresh them all.
        if(index == -1) notifyDataSetChanged();
        else notifyItemChanged(index);
    }


    public void clearSelected(int filterIdx) {
        // Sets the marked filter to the given index and rebinds every row, because the previous
        // index is not kept and so the refresh cannot be limited to two rows.
        selected_idx = filterIdx;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filtersList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private CustomTextView tv_filter_name;
        private ImageView img_filter;
        private RelativeLayout rl_border;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_filter = itemView.findViewById(R.id.img_filter);
            tv_filter_name = itemView.findViewById(R.id.tv_filter_name);
            rl_border = itemView.findViewById(R.id.rl_border);
        }
    }
}
