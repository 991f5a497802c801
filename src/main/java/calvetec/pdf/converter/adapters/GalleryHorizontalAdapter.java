/*
 * Shows document image files as center-cropped thumbnails, one per DocFileModel, and reports the
 * tapped position to the listener. Each image is read straight from disk: the model's file path is
 * wrapped in a File before it is handed to Glide.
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
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.models.DocFileModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class GalleryHorizontalAdapter extends RecyclerView.Adapter<GalleryHorizontalAdapter.ViewHolder> {

    private Context context;
    private List<DocFileModel> imgPathList;
    private onItemClickListener onItemClickListener;

    public GalleryHorizontalAdapter(Context context, List<DocFileModel> imgPathList, onItemClickListener onItemClickListener) {
        this.context = context;
        this.imgPathList = imgPathList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_layout_gallery,
                parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DocFileModel docFileModel = imgPathList.get(position);
        // Wrapping the path in a File makes Glide load it as a local file instead of treating the
        // string as a URL.
        Glide.with(context)
                .load(new File(docFileModel.getFilePath()))
                .apply(new RequestOptions().centerCrop())
                .into(holder.img_gallery);

        holder.itemView.setOnClickListener(view -> {
            // Only the index is passed, so the listener resolves it against the same imgPathList.
            onItemClickListener.onClick(position);
        });

    }

    @Override
    public int getItemCount() {
        return imgPathList.size();
    }


    /**
     * Holds the single thumbnail view, looked up once per inflated item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView img_gallery;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_gallery = itemView.findViewById(R.id.ic_gallery);
        }
    }
}
