/*
 * Shows one brightness icon per value in the list and highlights the row whose position equals the
 * selected index. A tap stores that position, passes the row's value and position to the listener,
 * and redraws every row so only the tapped icon is active. setBrightnessList must be called before
 * the list is shown, because getItemCount reads the list's size.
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

import java.util.ArrayList;

public class BrightnessAdapter extends RecyclerView.Adapter<BrightnessAdapter.ViewHolder> {

    private ArrayList<Double> values;
    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first value is active by default.
     */
    private int selected_value = 0;
    private int type = 0;
    private brightnessValueInterface brightnessValueInterface;

    public BrightnessAdapter(Context context, brightnessValueInterface listener) {
        this.context = context;
        this.brightnessValueInterface = listener;
    }

    /**
     * Resets the highlight to index 0 but notifies no observers, so rows already on screen are not
     * redrawn by this call.
     */
    public void setBrightnessList(ArrayList<Double> values) {
        this.values = values;
        this.type = 0;
        this.selected_value = 0;
    }

    /**
     * Moves the highlight without calling the listener; the full redraw turns the old row dark.
     */
    public void setSelected(int value){
        this.selected_value = value;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BrightnessAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_brightness, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrightnessAdapter.ViewHolder holder, int position) {
            // Every bind picks the drawable from the selected index, so a recycled view never
            // keeps an active icon from another row.
            if(position == selected_value)
                holder.ic_brightness.setImageResource(R.drawable.ic_brightness_active);
            else
                holder.ic_brightness.setImageResource(R.drawable.ic_brightness_dark);

            // With values [0.5, 1.0, 1.5], tapping row 2 sets the index to 2, sends 1.5 and 2 to
            // the listener, then redraws so only row 2 is active.
            holder.itemView.setOnClickListener(view -> {
                selected_value = position;
                brightnessValueInterface.onValueSelected(values.get(position),position);
                notifyDataSetChanged();
            });

    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ic_brightness;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ic_brightness = itemView.findViewById(R.id.ic_brightness);
        }
    }

    public interface brightnessValueInterface {
        void onValueSelected(double value, int position);
    }

}
