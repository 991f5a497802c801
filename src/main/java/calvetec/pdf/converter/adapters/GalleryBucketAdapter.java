/*
 * Lists gallery buckets as tiles, each showing the bucket name and a center-cropped thumbnail of
 * the first image the bucket contains. A tap reports only the tile's position, so the listener
 * must look up the bucket in the same list the adapter holds.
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
import calvetec.pdf.converter.models.Bucket;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GalleryBucketAdapter extends RecyclerView.Adapter<GalleryBucketAdapter.ViewHolder> {

    private Context context;
    private List<Bucket> bucketList;
    private onItemClickListener onItemClickListener;

    public GalleryBucketAdapter(Context context, List<Bucket> bucketList, onItemClickListener onItemClickListener) {
        this.context = context;
        this.bucketList = bucketList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_gallery_bucket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_bucket_name.setText(bucketList.get(position).getBucket_name());
        // Glide loads the thumbnail from the path the bucket model returns, and the request is
        // tied to this context's lifecycle.
        Glide.with(context)
                .load(bucketList.get(position).getFirstImageContainedPath())
                .apply(new RequestOptions().centerCrop())
                .into(holder.img_bucket);
        holder.itemView.setOnClickListener(view -> {
            onItemClickListener.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // The tile count follows the bucket list, so a change to that list shows up only after its
        // owner calls a notify method.
        return bucketList.size();
    }

    /**
     * Caches the thumbnail and name views, looked up once per inflated tile, so that binding does
     * not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView img_bucket;
        private CustomTextView tv_bucket_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_bucket = itemView.findViewById(R.id.bucket_image);
            tv_bucket_name = itemView.findViewById(R.id.tv_bucket_name);
        }
    }
}
