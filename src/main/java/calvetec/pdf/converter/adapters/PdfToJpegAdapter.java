/*
 * Displays one tile per path in a string list, with a one-based page label, a progress overlay for
 * entries that have no path yet, and an optional delete icon. Deletion stays off until allowDelete
 * is called, which rebinds every row. Delete taps go to the nested listener with the row's
 * bind-time position.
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
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PdfToJpegAdapter extends RecyclerView.Adapter<PdfToJpegAdapter.ViewHolder> {

    private boolean allowDelete=false;
    private Context context;
    private onItemClickListener onItemClickListener;

    private ArrayList<String> filesList;

    public PdfToJpegAdapter(Context context, ArrayList<String> filesList, onItemClickListener onItemClickListener){

        this.context=context;
        this.filesList=filesList;
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Callback for delete taps; it receives the adapter position the tapped row had when it was
     * last bound.
     */
    public interface onItemClickListener {
        void onBitmapDeleted(int pos);
    }

    /**
     * This is a one-way switch, since nothing here turns deletion back off.
     */
    public void allowDelete(){
        this.allowDelete=true;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_page, ic_delete_page;
        private CustomTextView tv_page_num;
        private RelativeLayout rl_progress;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_page=itemView.findViewById(R.id.img_page);
            ic_delete_page=itemView.findViewById(R.id.ic_delete_page);
            tv_page_num=itemView.findViewById(R.id.tv_page_num);
            rl_progress=itemView.findViewById(R.id.rl_progress);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_conversion, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String item_path=filesList.get(position);

        // A null or empty path shows the overlay and skips loading without touching img_page. The
        // row only shows an image once a path is present and the row is rebound.
        if (item_path == null || item_path.length() == 0) {
            holder.rl_progress.setVisibility(View.VISIBLE);
        } else {
            holder.rl_progress.setVisibility(View.GONE);
            // Glide shows img_loading while decoding and img_broken if the load fails.
            Glide.with(context).load(item_path).apply(new RequestOptions().placeholder(R.drawable.img_loading)).error(R.drawable.img_broken).into(holder.img_page);
        }

        // Visibility is set on every bind because holders are recycled. The listener below is
        // attached even while the icon is hidden.
        if(allowDelete) {
            holder.ic_delete_page.setVisibility(View.VISIBLE);
        }else {
            holder.ic_delete_page.setVisibility(View.GONE);
        }

        holder.ic_delete_page.setOnClickListener(view -> onItemClickListener.onBitmapDeleted(position));

        holder.tv_page_num.setText(String.valueOf(position+1));

    }

    @Override
    public int getItemCount() {
        return filesList.size();
    }
}
