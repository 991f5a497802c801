package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.ItemLayoutDirectoryBinding;
import calvetec.pdf.converter.models.DirectoryModel;
import calvetec.pdf.converter.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the file picker: folders open on click, files are selected (one, or several when
 * canSelectMultiple). files is the caller's list, which it refills in place; the rows shown are
 * that list, or a filtered copy of it while a search text is set.
 */
public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private final ArrayList<DirectoryModel> files;
    private List<DirectoryModel> filteredFiles;
    private final boolean canSelectMultiple;
    private final onFilesClickListener onFilesClickListener;
    private final ArrayList<String> selectedPaths;
    private boolean isLightMode = false;
    private int text_color;

    public DirectoryAdapter(Context context, ArrayList<DirectoryModel> files, boolean canSelectMultiple, DirectoryAdapter.onFilesClickListener listener) {
        this.context = context;
        this.files = files;
        this.filteredFiles = files;
        this.canSelectMultiple = canSelectMultiple;
        this.onFilesClickListener = listener;
        this.selectedPaths = new ArrayList<>();
    }

    /**
     * In light mode the icons are tinted with the theme's primaryTextColor. Affects rows bound
     * after the call.
     */
    public void setLightMode(boolean isLightMode) {
        this.isLightMode = isLightMode;
        if (isLightMode) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            text_color = typedValue.data;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLayoutDirectoryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DirectoryModel model = filteredFiles.get(position);
        ItemLayoutDirectoryBinding binding = holder.binding;
        binding.tvFolderName.setText(model.getName());
        binding.tvDate.setText(Utils.longToReadableDate(model.getLast_date()));
        if (model.isDirectory()) {
            binding.tvNumFiles.setVisibility(View.VISIBLE);
            binding.tvNumFiles.setText(String.format(context.getResources().getString(R.string.folder_items), model.getNum_files()));
            binding.icOpen.setImageDrawable(holder.openIcon);
            binding.icOpen.setVisibility(View.VISIBLE);
        } else {
            // A file shows a check mark in place of the open arrow while it is selected.
            binding.tvNumFiles.setVisibility(View.GONE);
            binding.icOpen.setImageResource(isLightMode ? R.drawable.ic_check_light : R.drawable.ic_check);
            binding.icOpen.setVisibility(selectedPaths.contains(model.getPath()) ? View.VISIBLE : View.INVISIBLE);
        }
        if (isLightMode) {
            binding.icFolder.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
        }

        holder.itemView.setOnClickListener(v -> {
            if (model.isDirectory()) {
                onFilesClickListener.onClicked(model);
            } else {
                // Same rule as the caller's selection: multi toggles, single replaces.
                if (canSelectMultiple) {
                    if (!selectedPaths.remove(model.getPath()))
                        selectedPaths.add(model.getPath());
                } else {
                    selectedPaths.clear();
                    selectedPaths.add(model.getPath());
                }
                onFilesClickListener.onFileSelected(model);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredFiles.size();
    }

    /**
     * Keeps the rows whose name contains the text, ignoring case. An empty text shows the full
     * list again.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    results.values = files;
                } else {
                    String query = constraint.toString().toLowerCase();
                    List<DirectoryModel> matches = new ArrayList<>();
                    for (DirectoryModel model : new ArrayList<>(files)) {
                        if (model.getName().toLowerCase().contains(query))
                            matches.add(model);
                    }
                    results.values = matches;
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredFiles = (List<DirectoryModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemLayoutDirectoryBinding binding;
        // The open arrow from the layout, put back on folder rows after a file row used the view.
        private final Drawable openIcon;

        public ViewHolder(ItemLayoutDirectoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.openIcon = binding.icOpen.getDrawable();
        }
    }

    public interface onFilesClickListener {
        void onClicked(DirectoryModel model);

        void onFileSelected(DirectoryModel model);
    }
}
