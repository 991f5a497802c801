/*
 * Backs an ExpandableListView for choosing a single file from a folder tree. Each group is a path.
 * A directory becomes a folder header whose children are the file paths stored for it in
 * filesData, while a plain file becomes a selectable row on its own. groupIndx and childIndx hold
 * the one current choice. Each tap on a file row toggles that choice, reports the chosen path (or
 * an empty string once it is cleared) to onFileSelectListener, and refreshes the list so the radio
 * buttons match.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.ItemLayoutFileSimpleExpandableBinding;
import calvetec.pdf.converter.databinding.ItemLayoutFileSimpleExpandableChildBinding;
import calvetec.pdf.converter.databinding.ItemLayoutFolderSimpleExpandableBinding;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ExpandableDirectorySelectAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> folders;
    /**
     * Maps each group path to its child file paths. getChildrenCount and getChild expect an entry
     * for every path in folders.
     */
    private HashMap<String, List<String>> filesData;
    private onFileSelectListener onFileSelectListener;
    private String filePath = "";
    /**
     * -1 means nothing is selected. Choosing a top-level file sets only groupIndx, while choosing
     * a child sets both.
     */
    private int groupIndx = -1, childIndx = -1;

    public ExpandableDirectorySelectAdapter(Context context, List<String> folders, HashMap<String, List<String>> filesData, calvetec.pdf.converter.adapters.ExpandableDirectorySelectAdapter.onFileSelectListener onFileSelectListener) {
        this.context = context;
        this.folders = folders;
        this.filesData = filesData;
        this.onFileSelectListener = onFileSelectListener;
        this.filePath = "";
        this.hasStableIds();
    }

    @Override
    public int getGroupCount() {
        return folders.size();
    }

    @Override
    public int getChildrenCount(int groupPosititon) {
        return filesData.get(folders.get(groupPosititon)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosititon, int childPosititon) {
        return filesData.get(folders.get(groupPosititon)).get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id, e.g. group 2, child 5 gives 205.
        return groupPosition * 100 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String group_title = folders.get(groupPosition);
        View root;
        // The path is checked on disk each time the group is drawn, so whether it shows as a
        // folder or a file depends on the file system at bind time.
        if (new File(group_title).isDirectory()) {
            ItemLayoutFolderSimpleExpandableBinding binding = ItemLayoutFolderSimpleExpandableBinding.inflate(inflater, parent, false);
            root = binding.getRoot();

            // The folder label is the last path segment, e.g. "/storage/docs" shows "docs".
            String folder_name = group_title.substring(group_title.lastIndexOf("/") + 1);
            binding.tvFolderName.setText(folder_name);
            if (groupPosition == 0) {
                binding.viewBottom.setVisibility(View.GONE);
            } else {
                binding.viewBottom.setVisibility(View.VISIBLE);
            }
        } else {
            ItemLayoutFileSimpleExpandableBinding binding = ItemLayoutFileSimpleExpandableBinding.inflate(inflater, parent, false);
            root = binding.getRoot();

            // The label drops the folder and the extension, e.g. "/storage/docs/report.pdf" shows
            // "report". The path must contain a dot after its last slash, or substring throws.
            String name = group_title.substring(group_title.lastIndexOf("/") + 1, group_title.lastIndexOf("."));
            binding.tvFileName.setText(name);

            if (groupIndx == groupPosition) {
                binding.rbtnSelect.setChecked(true);
            } else {
                binding.rbtnSelect.setChecked(false);
            }

            // The thumbnail is looked up by base name as a PNG in the image cache folder, e.g.
            // "report.png". If the image fails to load, img_broken is shown.
            Glide.with(context).load(Utils.getImageCachePath(context) + "/" + name + ".png").error(R.drawable.img_broken).apply(new RequestOptions().centerCrop()).into(binding.icThumb);

            // The radio button and the whole row share the same toggle. Tapping the chosen file
            // clears the choice and sends "", and tapping any other file makes it the choice and
            // sends its full path.
            binding.rbtnSelect.setOnClickListener(view1 -> {
                if (groupIndx == groupPosition) {
                    groupIndx = -1;
                    onFileSelectListener.onFileSelected("");
                } else {
                    onFileSelectListener.onFileSelected(group_title);
                    groupIndx = groupPosition;
                }
                // The full refresh unchecks the previously chosen row, which may be in another
                // group or among children.
                notifyDataSetChanged();
            });

            root.setOnClickListener(view1 -> {
                if (groupIndx == groupPosition) {
                    groupIndx = -1;
                    onFileSelectListener.onFileSelected("");
                } else {
                    onFileSelectListener.onFileSelected(group_title);
                    groupIndx = groupPosition;
                }
                notifyDataSetChanged();
            });
        }

        return root;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call and convertView is not reused, so no listener or
        // checked state from an earlier row carries over.
        ItemLayoutFileSimpleExpandableChildBinding binding = ItemLayoutFileSimpleExpandableChildBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, false);
        View root = binding.getRoot();
        List<String> data = filesData.get(folders.get(groupPosition));
        // With a null or empty list, the inflated layout is returned with nothing bound.
        if (data != null && data.size() > 0) {
            String string = data.get(childPosition);

            String name = string.substring(string.lastIndexOf("/") + 1, string.lastIndexOf("."));

            // The divider is hidden under the last child of each group.
            if (childPosition == data.size() - 1) {
                binding.viewBottom.setVisibility(View.GONE);
            } else {
                binding.viewBottom.setVisibility(View.VISIBLE);
            }

            if (groupPosition == groupIndx && childPosition == childIndx) {
                binding.rbtnSelect.setChecked(true);
            } else {
                binding.rbtnSelect.setChecked(false);
            }

            // The child label keeps the extension, e.g. "report.pdf", while the thumbnail still
            // uses "report.png".
            binding.tvFileName.setText(string.substring(string.lastIndexOf("/") + 1));

            Glide.with(context).load(Utils.getImageCachePath(context) + "/" + name + ".png").error(R.drawable.img_broken).apply(new RequestOptions().centerCrop()).into(binding.icThumb);

            binding.rbtnSelect.setOnClickListener(view1 -> {
                // Same toggle as the file groups, but both indices must match, because the same
                // child position appears in every group.
                if (groupIndx == groupPosition && childIndx == childPosition) {
                    groupIndx = -1;
                    childIndx = -1;
                    onFileSelectListener.onFileSelected("");
                } else {
                    groupIndx = groupPosition;
                    childIndx = childPosition;
                    onFileSelectListener.onFileSelected(string);
                }
                notifyDataSetChanged();
            });

            root.setOnClickListener(view1 -> {
                if (groupIndx == groupPosition && childIndx == childPosition) {
                    groupIndx = -1;
                    childIndx = -1;
                    onFileSelectListener.onFileSelected("");
                } else {
                    groupIndx = groupPosition;
                    childIndx = childPosition;
                    onFileSelectListener.onFileSelected(string);
                }
                notifyDataSetChanged();
            });
        }

        return root;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface onFileSelectListener {
        void onFileSelected(String path);
    }
}
