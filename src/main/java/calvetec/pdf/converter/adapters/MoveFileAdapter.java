/*
 * Lists folders by the last segment of their path, each with a radio button, and lets the user
 * pick at most one as a move target. The chosen position is kept in selected_indx. Taps on the row
 * and on the radio button both go through one toggle method, which updates it, passes the full
 * path or null to the listener and rebinds all rows. If setLightMode is called, folder icons are
 * tinted with the theme's primary text color.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import java.util.List;

public class MoveFileAdapter extends RecyclerView.Adapter<MoveFileAdapter.ViewHolder> {

    private Context context;
    private List<String> folderList;
    private onFolderClickListener onFolderClickListener;
    /**
     * -1 means no folder is chosen, which is also the starting state.
     */
    private int selected_indx;
    private int text_color;
    private boolean isLightMode = false;
    public MoveFileAdapter(Context context, List<String> folderList, onFolderClickListener onFolderClickListener) {
        this.context = context;
        this.folderList = folderList;
        this.onFolderClickListener = onFolderClickListener;
        this.selected_indx = -1;
    }

    public void setLightMode(){
        this.isLightMode = true;
        TypedValue typedValue = new TypedValue();
        // Resolves the primaryTextColor attribute from the context's theme into a color value.
        // Rows already bound keep their old look until they rebind.
        context.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
        text_color = typedValue.data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_folder_simple_move, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Takes the text after the last slash: "/storage/Docs/Reports" gives "Reports". A path
        // with no slash gets -1 from lastIndexOf, so the start index is 0 and the whole string is
        // kept.
        String folderName = folderList.get(position).substring(folderList.get(position).lastIndexOf("/") + 1);
        holder.tv_folder_name.setText(folderName);

        if (selected_indx == position)
            holder.rbtn_select.setChecked(true);
        else
            holder.rbtn_select.setChecked(false);

        // The divider below a row is hidden only on the last row.
        if (position == getItemCount() - 1) {
            holder.bottom_view.setVisibility(View.GONE);
        } else {
            holder.bottom_view.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(view -> {
            onClick(position);
        });

        // The radio button has its own listener as well, since it handles the tap itself instead
        // of passing it on to the row.
        holder.rbtn_select.setOnClickListener(view -> {
            onClick(position);
        });

        if(this.isLightMode){
            holder.ic_folder.setColorFilter(text_color, PorterDuff.Mode.MULTIPLY);
        }

    }

    // Clicking the selected folder again clears the selection
    private void onClick(int position){
        if(selected_indx == position) {
            selected_indx = -1;
            onFolderClickListener.onFolderSelected(null);
        }
        else{
            selected_indx = position;
            onFolderClickListener.onFolderSelected(folderList.get(position));
        }
        // A full rebind unchecks the previously chosen row, whose position is no longer known once
        // selected_indx is overwritten.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private CustomTextView tv_folder_name;
        private RadioButton rbtn_select;
        private View bottom_view;
        private ImageView ic_folder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_folder_name = itemView.findViewById(R.id.tv_folder_name);
            rbtn_select = itemView.findViewById(R.id.rbtn_select);
            bottom_view = itemView.findViewById(R.id.view_bottom);
            ic_folder = itemView.findViewById(R.id.ic_folder);
        }
    }

    public interface onFolderClickListener{
        void onFolderSelected(String folder_path);
    }
}
