/*
 * Binds each subscription plan model to a feature card showing its icon, title and subtitle, one
 * card per list entry, with no click handling.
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
import calvetec.pdf.converter.models.SubscriptionPlansModel;

import java.util.List;

public class SubscriptionPagerAdapter extends RecyclerView.Adapter<SubscriptionPagerAdapter.ViewHolder> {

    private Context context;
    private List<SubscriptionPlansModel> plansList;

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    public SubscriptionPagerAdapter(Context context, List<SubscriptionPlansModel> plansList){
        this.context = context;
        this.plansList = plansList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView card_icon;
        private CustomTextView card_title;
        private CustomTextView card_subtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_icon=itemView.findViewById(R.id.card_icon);
            card_title=itemView.findViewById(R.id.card_title);
            card_subtitle=itemView.findViewById(R.id.card_subtitle);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_subscription_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getCard_icon must return a drawable resource id, because it is passed to
        // setImageResource.
        holder.card_icon.setImageResource(plansList.get(position).getCard_icon());
        holder.card_title.setText(plansList.get(position).getCard_title());
        holder.card_subtitle.setText(plansList.get(position).getCard_subtitle());
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list directly each time it is asked.
        return plansList.size();
    }
}
