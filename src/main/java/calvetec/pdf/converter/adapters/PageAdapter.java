/*
 * Shows a strip of at most five page thumbnails followed by one extra tile that reports clicks to
 * the listener. getItemCount adds that tile after min(size, 5) pages, and getItemViewType marks it
 * as type 1 so onCreateViewHolder inflates the alternate layout for it. setLightMode changes the
 * tile icon's tint from the accent color to the theme's primary text color, but it does not
 * notify, so only holders bound afterwards pick it up.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.models.SessionDocument;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.ViewHolder> {

    private boolean isLightMode=false;
    private Context context;
    private int text_color;
    private onItemClickListener onItemClickListener;

    private ArrayList<SessionDocument> filesList;

    public PageAdapter(Context context, ArrayList<SessionDocument> filesList, onItemClickListener onItemClickListener){

        this.context=context;
        this.filesList=filesList;
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Reads the primary text color from the context's theme once and caches it in text_color for
     * tinting in onBindViewHolder.
     */
    public void setLightMode(){
        isLightMode=true;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
        text_color = typedValue.data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_page,ic_more;
        private TextView tv_page_num;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_page=itemView.findViewById(R.id.img_page);
            ic_more=itemView.findViewById(R.id.ic_more);
            tv_page_num=itemView.findViewById(R.id.tv_page_num);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0)
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_reorder,parent,false));

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_more_pages,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only the extra tile gets a click listener. It reports the position captured at bind
        // time, which equals the number of pages shown: 3 with three files, 5 with eight.
        if(getItemViewType(position)==1)
            holder.itemView.setOnClickListener(view -> {
                onItemClickListener.onClick(position);
            });
        else {
            holder.tv_page_num.setText(String.valueOf(position+1));

            if(filesList!=null) {
                // Both Glide caches are skipped so a processed file rewritten at the same path is
                // decoded fresh.
                Glide.with(context).load(filesList.get(position).getFilePathProcessed()).apply(new RequestOptions().centerCrop())
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.img_page);
            }
        }

        if(getItemViewType(position)==1){
            if(isLightMode)
                holder.ic_more.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY );
            else
                holder.ic_more.setColorFilter(ContextCompat.getColor(context,R.color.myColorAccent), PorterDuff.Mode.MULTIPLY );

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 5 is the tile when more than five files exist; otherwise the tile sits at
        // filesList.size(). For three files, positions 0 to 2 are pages and 3 is the tile. For
        // eight files, positions 0 to 4 are pages and 5 is the tile. With a null list, the single
        // item at 0 is type 0.
        return (position==5 || (filesList!=null && position==filesList.size()))?1:0;
    }

    @Override
    public int getItemCount() {
        // There is always at least one item, and a null list yields only that one.
        return (filesList==null?0:Math.min(filesList.size(), 5))+1;
    }

}
