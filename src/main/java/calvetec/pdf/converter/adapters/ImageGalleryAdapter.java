/*
 * Shows a grid of images that the user can pick, either one at a time or several up to a limit.
 * Picked positions are kept as strings in the selected list: binding reads it to show check marks,
 * and clicks update it before a full rebind. Images that fail to load are flagged during binding,
 * and clicks on them are ignored. The listener gets the position of each accepted click, or -1
 * when a multi-select click hits the limit, and resetSelection empties the picks.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder> {

    private final Context context;
    private final List<String> imagesList;
    private final onItemClickListener onItemClickListener;
    private final int maxSelectionAllowed;
    private final boolean allowMultiple;
    /**
     * Holds positions as decimal strings, such as "4" for position 4, so every lookup and removal
     * converts the position with String.valueOf. This also makes remove(String) remove by value
     * rather than by index.
     */
    private ArrayList<String> selected;

    public ImageGalleryAdapter(Context context, List<String> imagesList, int maxSelectionAllowed, boolean allowMultiple, onItemClickListener onItemClickListener) {
        this.context = context;
        this.imagesList = imagesList;
        this.onItemClickListener = onItemClickListener;
        this.maxSelectionAllowed = maxSelectionAllowed;
        this.allowMultiple = allowMultiple;
        this.selected = new ArrayList<>();
    }

    @NonNull
    @Override
    public ImageGalleryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageGalleryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_gallery_full, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageGalleryAdapter.ViewHolder holder, int position) {
        // Images that failed to load cannot be selected
        final boolean[] isBroken = {false};
        // isBroken is a one-element array because the Glide callbacks and the click lambda can
        // capture only effectively final locals; through the array they can still change and read
        // the same flag for this binding.
        Glide.with(context)
                .load(imagesList.get(position))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_loading))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.rl_broken.setVisibility(View.VISIBLE);
                        holder.img_bucket.setVisibility(View.GONE);
                        isBroken[0] = true;
                        // Returning false lets Glide go on with its usual handling, so these
                        // callbacks only toggle the broken overlay and the flag.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.rl_broken.setVisibility(View.GONE);
                        holder.img_bucket.setVisibility(View.VISIBLE);
                        isBroken[0] = false;
                        return false;
                    }
                })
                .into(holder.img_bucket);


        if (selected.contains(String.valueOf(position)))
            holder.ic_checked.setVisibility(View.VISIBLE);
        else
            holder.ic_checked.setVisibility(View.GONE);

        // Dark themes dim the thumbnail to 70% opacity, and the light theme keeps it fully opaque.
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT)
            holder.img_bucket.setAlpha(1f);
        else
            holder.img_bucket.setAlpha(0.7f);

        holder.itemView.setOnClickListener(view -> {
            if (!isBroken[0]) {
                if (allowMultiple) {
                    // In multi-select mode a tapped row that is already picked is removed;
                    // otherwise it is added, unless the list already holds maxSelectionAllowed
                    // entries. With a limit of 2 and picks "0" and "3", tapping row 5 adds nothing
                    // and sends -1.
                    if (selected.contains(String.valueOf(position))) {
                        selected.remove(String.valueOf(position));
                        onItemClickListener.onClick(position);
                    } else if (selected.size() >= maxSelectionAllowed) {
                        // -1 signals that the selection limit was reached
                        onItemClickListener.onClick(-1);
                    } else {
                        selected.add(String.valueOf(position));
                        onItemClickListener.onClick(position);
                    }
                    notifyDataSetChanged();
                } else {
                    // In single-select mode, tapping the picked row empties the list, while
                    // tapping another row replaces any earlier pick with this one, so at most one
                    // entry remains.
                    if (selected.contains(String.valueOf(position)))
                        selected = new ArrayList<>();
                    else {
                        if (selected.size() > 0)
                            selected = new ArrayList<>();
                        selected.add(String.valueOf(position));
                    }
                    // Every row is rebound because the previous pick's check mark, at a row not
                    // tracked here, must also be hidden.
                    notifyDataSetChanged();
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    public void resetSelection() {
        // A new empty list clears all picks, and the full rebind hides every check mark.
        selected = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img_bucket;
        private final ImageView ic_checked;
        private final RelativeLayout rl_broken;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_bucket = itemView.findViewById(R.id.img_bucket);
            ic_checked = itemView.findViewById(R.id.ic_checked);
            rl_broken = itemView.findViewById(R.id.rl_broken);
        }
    }

}
