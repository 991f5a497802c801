/*
 * Shows a list of document-type labels in a RecyclerView and marks one row as selected with an
 * indicator view. The starting selection comes from the constructor. Tapping a different row moves
 * the selection, reports the new position to the click listener, and rebinds every row so only one
 * indicator stays visible.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;
import calvetec.pdf.converter.interfaces.onItemClickListener;

import java.util.List;

public class DocumentTypesAdapter extends RecyclerView.Adapter<DocumentTypesAdapter.ViewHolder> {

    private Context context;

    private List<String> documentTypes;
    /**
     * Position whose indicator is shown. A value outside the list simply leaves no row marked.
     */
    private int selected_item;
    private onItemClickListener onItemClickListener;

    public DocumentTypesAdapter(Context context, List<String> documentTypes, int selected_item, calvetec.pdf.converter.interfaces.onItemClickListener onItemClickListener) {
        this.context = context;
        this.documentTypes = documentTypes;
        this.selected_item = selected_item;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public DocumentTypesAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_doc_types, viewGroup, false);
        return new DocumentTypesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentTypesAdapter.ViewHolder holder, final int position) {

        holder.tv_doc_type.setText(documentTypes.get(position));

        if (position == selected_item) {
            holder.view_selected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same layout
            // whether they are selected or not.
            holder.view_selected.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(view -> {
            // Tapping the row that is already selected does nothing and fires no callback.
            // Example: with row 1 selected, tapping row 3 sets selected_item to 3 and calls
            // onClick(3), and the full refresh then hides row 1's indicator.
            if (selected_item != position) {
                selected_item = position;
                onItemClickListener.onClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return documentTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view_selected;
        private CustomTextView tv_doc_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            view_selected = itemView.findViewById(R.id.view_selected);
            tv_doc_type = itemView.findViewById(R.id.tv_doc_type);


        }
    }
}
