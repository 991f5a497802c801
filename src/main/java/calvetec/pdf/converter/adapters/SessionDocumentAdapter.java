/*
 * Binds a list of session pages to thumbnail cells with a one-based number, showing the cropped or
 * processed image depending on isCrop. Outside crop mode, a tap moves selected_indx and rebinds
 * the old and new cells. When setShowSelectionStyle(true) is on, the selected cell gets a dot and
 * a bordered background. setSelectedIndex changes the index without notifying, so it takes effect
 * on the next bind, for example after redrawImages.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class SessionDocumentAdapter extends RecyclerView.Adapter<SessionDocumentAdapter.ViewHolder> {


    private Context context;
    private onItemClickListener onItemClickListener;
    private boolean isCrop;
    private List<SessionDocument> filePaths;
    /**
     * Chooses the larger cell in onBindViewHolder: 60 by 100 dp instead of 50 by 70 dp.
     */
    private boolean SHOW_LARGE_IMG;
    private int selected_indx;
    private boolean SHOW_SELECTION_STYLE=false;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_root;
        private ImageView img_preview;
        private CustomTextView tv_num_slide;
        private ImageView selected_dot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_root=itemView.findViewById(R.id.rl_root);
            img_preview=itemView.findViewById(R.id.img_preview);
            tv_num_slide=itemView.findViewById(R.id.tv_num_slide);
            selected_dot=itemView.findViewById(R.id.selected_dot);
        }
    }

    public SessionDocumentAdapter(Context context, List<SessionDocument> filePaths, boolean isCrop, boolean SHOW_LARGE_IMG, onItemClickListener onItemClickListener){
        this.context=context;
        this.isCrop=isCrop;
        this.filePaths=filePaths;
        this.SHOW_LARGE_IMG=SHOW_LARGE_IMG;
        this.onItemClickListener=onItemClickListener;
        this.selected_indx=0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_layout_document_session, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SessionDocument sessionDocument = filePaths.get(position);
        // In crop mode the cropped file is always shown. Otherwise the processed file is
        // preferred, and the cropped one is the fallback while the processed path is null.
        String path = isCrop ? sessionDocument.getFilePathCropped() :
                sessionDocument.getFilePathProcessed() == null ? sessionDocument.getFilePathCropped()
                        : sessionDocument.getFilePathProcessed();

         // Both Glide caches are skipped so an image written back to the same path shows up on the
         // next bind.
         Glide.with(context).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                 .apply(new RequestOptions().centerCrop()).into(holder.img_preview);

        holder.tv_num_slide.setText(String.valueOf(position+1));


        // The root's layout params are changed in place on every bind, with dp converted to pixels
        // for the screen density.
        holder.rl_root.getLayoutParams().width=Utils.dpToPx(context, SHOW_LARGE_IMG?60:50);
        holder.rl_root.getLayoutParams().height=Utils.dpToPx(context, SHOW_LARGE_IMG?100:70);

        // When the style is off or in crop mode, neither the dot nor the background is set, so
        // both keep whatever the layout or an earlier bind gave them.
        if(!isCrop && SHOW_SELECTION_STYLE){
            if(selected_indx==position){
                holder.selected_dot.setVisibility(View.VISIBLE);
                holder.rl_root.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_card_border, null));
            }else{
                holder.selected_dot.setVisibility(View.GONE);
                holder.rl_root.setBackground(null);
            }
        }

        // The listener is told first, then the selection moves and both cells are rebound. For
        // example, tapping position 3 while 1 is selected rebinds 1 and 3. In crop mode only the
        // listener runs.
        holder.itemView.setOnClickListener(view -> {
            onItemClickListener.onClick(position);
            if(!isCrop){
                int selected_last=selected_indx;
                selected_indx = position;
                notifyItemChanged(selected_last);
                notifyItemChanged(selected_indx);
            }
        });

    }

    /**
     * Does not notify; call redrawImages or setShowSelectionStyle afterwards for the highlight to
     * move.
     */
    public void setSelectedIndex(int index){
        this.selected_indx=index;
    }

    public void setShowSelectionStyle(boolean show_style){
        this.SHOW_SELECTION_STYLE=show_style;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filePaths!=null?filePaths.size():0;
    }

    /**
     * Rebinds every cell, which reloads each image because caching is off.
     */
    public void redrawImages(){
        notifyDataSetChanged();
    }
}
