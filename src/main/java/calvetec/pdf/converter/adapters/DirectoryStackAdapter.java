package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.ItemLayoutDirectoryStackBinding;
import calvetec.pdf.converter.models.DirectoryModel;

import java.util.List;

/**
 * Breadcrumb of the folders opened in the file picker, from the root to the current one, each
 * followed by an arrow except the last. Clicking an entry hands it to the listener.
 */
public class DirectoryStackAdapter extends RecyclerView.Adapter<DirectoryStackAdapter.ViewHolder> {

    private final Context context;
    private final List<DirectoryModel> dirStack;
    private final onDirectoryClickListener onDirectoryClickListener;
    private boolean isLightMode = false;
    private int text_color;

    public DirectoryStackAdapter(Context context, List<DirectoryModel> dirStack, DirectoryStackAdapter.onDirectoryClickListener listener) {
        this.context = context;
        this.dirStack = dirStack;
        this.onDirectoryClickListener = listener;
    }

    /**
     * In light mode the arrows are tinted with the theme's primaryTextColor. Affects rows bound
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
        return new ViewHolder(ItemLayoutDirectoryStackBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DirectoryModel model = dirStack.get(position);
        holder.binding.tvDirName.setText(model.getName());
        holder.binding.icArrow.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        if (isLightMode) {
            holder.binding.icArrow.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
        }
        holder.itemView.setOnClickListener(v -> onDirectoryClickListener.onDirectoryClicked(model));
    }

    @Override
    public int getItemCount() {
        return dirStack.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemLayoutDirectoryStackBinding binding;

        public ViewHolder(ItemLayoutDirectoryStackBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface onDirectoryClickListener {
        void onDirectoryClicked(DirectoryModel model);
    }
}
