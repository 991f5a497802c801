/*
 * Lists file paths by their last path segment, and each row has a delete icon that reports the
 * row's position to the listener. The adapter never changes the list itself, so removing the entry
 * and refreshing the view are up to the listener. Light mode only tints the file icon and is read
 * at bind time, so it must be set before rows are bound.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import java.util.List;

public class CompressFilesAdapter extends RecyclerView.Adapter<CompressFilesAdapter.ViewHolder> {

    /**
     * Full paths as passed in; the same list object is read on every bind and count.
     */
    private List<String> files;
    private boolean isLightMode = false;
    private onFilesClicked onFilesClicked;
    private Context context;

    public CompressFilesAdapter(Context context, List<String> files, CompressFilesAdapter.onFilesClicked listener) {
        this.context = context;
        this.files = files;
        this.onFilesClicked = listener;
    }

    /**
     * Nothing is notified here, so only rows bound after this call pick up the new mode.
     */
    public void setLightMode(boolean isLightMode) {
            this.isLightMode = isLightMode;
    }

    @NonNull
    @Override
    public CompressFilesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_compress_files, parent, false);
        return new CompressFilesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompressFilesAdapter.ViewHolder holder, int position) {

        String name = files.get(position);
        // Keeps the text after the last slash, so "/sdcard/docs/a.pdf" becomes "a.pdf"; with no
        // slash, lastIndexOf gives -1 and the whole string is kept.
        name = name.substring(name.lastIndexOf('/') + 1);
        holder.tv_filename.setText(name);

        // No filter is set when light mode is off, so the icon keeps the colour from its layout.
        if(isLightMode){
            holder.ic_files.setColorFilter(ContextCompat.getColor(context,R.color.primaryTextColor_light));
        }

        // Sends the position that was captured when this row was bound.
        holder.ic_delete_file.setOnClickListener(v -> {
            onFilesClicked.onFileDeleted(position);
        });

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView tv_filename;
        private ImageView ic_files,ic_delete_file ;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_filename = itemView.findViewById(R.id.tv_filename);
            ic_files = itemView.findViewById(R.id.ic_files);
            ic_delete_file = itemView.findViewById(R.id.ic_delete_file);
        }
    }

    public interface onFilesClicked{
        void onFileDeleted(int pos);
    }

}
