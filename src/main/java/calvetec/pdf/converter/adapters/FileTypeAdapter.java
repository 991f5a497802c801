/*
 * Shows file-type labels in a RecyclerView as a single-choice selector. The first row starts
 * highlighted. A tap reports the position to the listener, moves the highlight, and redraws every
 * row so the previous one returns to the plain style.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;
import calvetec.pdf.converter.interfaces.onItemClickListener;

import java.util.List;

public class FileTypeAdapter extends RecyclerView.Adapter<FileTypeAdapter.ViewHolder> {

    private Context context;
    private List<String> fileTypes;
    /**
     * Starts at 0, so the first type is highlighted before any tap.
     */
    private int selected = 0;
    private onItemClickListener onItemClickListner;
    /**
     * Applied to every label on bind. When false, the strings in fileTypes are shown as given.
     */
    private boolean setAllCaps;

    public FileTypeAdapter(Context context, List<String> fileTypes, onItemClickListener onItemClickListner, boolean setAllCaps) {
        this.context = context;
        this.fileTypes = fileTypes;
        this.onItemClickListner = onItemClickListner;
        this.setAllCaps = setAllCaps;
    }

    @NonNull
    @Override
    public FileTypeAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_file_type, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        // The selected row gets the gradient background and white text, and the others get the
        // overlay color and accent text. Both branches set background and text color, so a
        // recycled row never keeps the wrong style.
        if (i == selected) {
            holder.rl_root.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gradient));
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rl_root.setBackgroundColor(context.getResources().getColor(R.color.overlay));
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.myColorAccent));
        }

        holder.tv_type.setText(fileTypes.get(i));
        holder.tv_type.setAllCaps(setAllCaps);
        // Fires on every tap, including a tap on the row that is already selected. onClick runs
        // before selected is updated and before the rows are redrawn.
        holder.itemView.setOnClickListener(view -> {
            onItemClickListner.onClick(i);
            selected = i;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return fileTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView tv_type;
        private RelativeLayout rl_root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_type = itemView.findViewById(R.id.tv_item);
            rl_root = itemView.findViewById(R.id.rl_root);
        }
    }
}
