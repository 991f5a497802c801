/*
 * Backs a drag-to-reorder grid of session pages, implementing ItemTouchHelperAdapter so touch
 * callbacks move or remove entries in the shared fileList in place. A long press starts a wobble
 * animation and asks onStartDragListener to begin the drag. Moves then update the list and animate
 * rows, and onItemRelease clears the selection and rebinds everything so page numbers match the
 * new order.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.interfaces.ItemTouchHelperAdapter;
import calvetec.pdf.converter.interfaces.OnStartDragListener;
import calvetec.pdf.converter.models.SessionDocument;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;

public class ReorderAdapter extends RecyclerView.Adapter<ReorderAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private OnStartDragListener onStartDragListener;
    private Animation animation;
    private Context context;
    private ArrayList<SessionDocument> fileList;
    /**
     * Position of the row that should wobble when bound; -1 means no row does.
     */
    private int selected=-1;


    public ReorderAdapter(Context context, ArrayList<SessionDocument> fileList, OnStartDragListener onStartDragListener){
        this.context=context;
        this.fileList=fileList;
        this.onStartDragListener=onStartDragListener;
        // One Animation instance is loaded here and shared by every row that starts it.
        animation = AnimationUtils.loadAnimation(context, R.anim.wobble);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_page;
        private TextView tv_page_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_page=itemView.findViewById(R.id.img_page);
            tv_page_num=itemView.findViewById(R.id.tv_page_num);
        }
    }

    @NonNull
    @Override
    public ReorderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReorderAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_reorder_full,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReorderAdapter.ViewHolder holder, int position) {

        // Any wobble left on a recycled holder is cleared unless its position is the selected one.
        if(selected==position)
            holder.itemView.startAnimation(animation);
        else
            holder.itemView.clearAnimation();

        holder.tv_page_num.setText(String.valueOf(position+1));

        // Caching is disabled so each bind decodes the current file at the processed path; failed
        // loads show img_broken.
        Glide.with(context).load(fileList.get(position).getFilePathProcessed()).apply(new RequestOptions().centerCrop()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).error(R.drawable.img_broken).into(holder.img_page);

        holder.itemView.setOnLongClickListener(view -> {
            holder.itemView.startAnimation(animation);
            onStartDragListener.onStartDrag(holder);
            // Returning false leaves the long click unconsumed.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the entry and shifts the range between them. notifyItemMoved
        // animates without rebinding, so page labels stay stale until release.
        fileList.add(toPosition, fileList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onItemRelease() {
        selected=-1;
        // The full rebind renumbers labels that notifyItemMoved left stale, and clears the wobble
        // on every row because no position matches -1.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(int position) {
        // The entry is removed from the caller's own list, and later rows keep their old labels
        // until the next full rebind.
        fileList.remove(position);
        notifyItemRemoved(position);
    }

}
