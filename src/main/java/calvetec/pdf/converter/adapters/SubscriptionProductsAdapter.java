/*
 * Renders subscription products from the billing library's SkuDetails as selectable cards. From
 * the SKU title and its price in micros, it derives the plan name, a per-period price line and an
 * estimated weekly price. Products with a non-zero discount also get a banner and a struck-through
 * pre-discount price, and the card is pushed down to make room. A tap selects the card, redraws
 * all rows so only one check mark shows, and reports the product's sku index rather than its list
 * position.
 */
package calvetec.pdf.converter.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.models.ProductModel;
import calvetec.pdf.converter.utils.Utils;

import com.android.billingclient.api.SkuDetails;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;

public class SubscriptionProductsAdapter extends RecyclerView.Adapter<SubscriptionProductsAdapter.ViewHolder> {

    private static final String TAG = "SubscriptionProductsAda";
    private Context context;
    private onItemClickListener onItemClickListener;
    /**
     * Position of the chosen card; -1 leaves every card unselected until the first tap.
     */
    private int selected_plan = -1;
    private ArrayList<ProductModel> products;
    /**
     * Formats amounts with at most two decimals and no trailing zeros, so 2.5 stays "2.5" and 3.0
     * becomes "3".
     */
    private DecimalFormat df = new DecimalFormat("#.##");

    public SubscriptionProductsAdapter(Context context, ArrayList<ProductModel> products,
                                       onItemClickListener onItemClickListener) {
        this.context = context;
        this.products = products;
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_banner,rl_discounted,rl_product;
        private CustomTextView banner_title,product_title,tv_striked_price,product_monthly_rate,product_weekly_rate;
        private ImageView ic_check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_banner=itemView.findViewById(R.id.rl_banner);
            rl_discounted=itemView.findViewById(R.id.rl_discounted);
            rl_product=itemView.findViewById(R.id.rl_product);

            banner_title=itemView.findViewById(R.id.banner_title);
            product_title=itemView.findViewById(R.id.product_title);
            tv_striked_price=itemView.findViewById(R.id.tv_striked_price);
            product_monthly_rate=itemView.findViewById(R.id.product_monthly_rate);
            product_weekly_rate=itemView.findViewById(R.id.product_weekly_rate);

            ic_check=itemView.findViewById(R.id.ic_check);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_subscription_product,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        SkuDetails skuDetails = products.get(position).getSkuDetails();
        double discount = products.get(position).getDiscountPercent();

        String subs_price = skuDetails.getPrice();
        // The symbol comes from java.util.Currency for the ISO 4217 code the SKU reports, rendered
        // for the default locale.
        String currency_symbol = Currency.getInstance(skuDetails.getPriceCurrencyCode()).getSymbol();

        // Titles are matched in lower case, and "half" is tested first, so a title containing both
        // "half" and "yearly" takes this branch rather than the yearly one.
        if (skuDetails.getTitle().toLowerCase().contains("half")) {
            holder.product_title.setText("Half Yearly");
            // Dividing micros by 1,000,000 gives the price, and the further factor of 24 treats
            // six months as 24 weeks. For example, 120,000,000 micros (120.00) gives 5 per week.
            Float original_price = skuDetails.getPriceAmountMicros() / 24000000f;
            holder.product_monthly_rate.setText(String.format(context.getResources().getString(R.string.per_price),
                    subs_price, "per 6 months"));
            holder.product_weekly_rate.setText(String.format(context.getResources().getString(R.string.per_week_price),
                    currency_symbol, df.format(original_price)));
        } else if (skuDetails.getTitle().toLowerCase().contains("monthly")) {
            holder.product_title.setText("Monthly");
            // Uses four weeks per month, so 10,000,000 micros gives 2.5 per week.
            Float original_price = skuDetails.getPriceAmountMicros() / 4000000f;
            holder.product_monthly_rate.setText(String.format(context.getResources().getString(R.string.per_price),
                    subs_price, "per month"));
            holder.product_weekly_rate.setText(String.format(context.getResources().getString(R.string.per_week_price),
                    currency_symbol, df.format(original_price)));
        } else if (skuDetails.getTitle().toLowerCase().contains("yearly")) {
            holder.product_title.setText("Yearly");
            // Uses 48 weeks per year, so 48,000,000 micros gives 1 per week.
            Float original_price = skuDetails.getPriceAmountMicros() / 48000000f;
            holder.product_monthly_rate.setText(String.format(context.getResources().getString(R.string.per_price),
                    subs_price, "per year"));
            holder.product_weekly_rate.setText(String.format(context.getResources().getString(R.string.per_week_price),
                    currency_symbol, df.format(original_price)));
        }

        // Only an exact 0.0 discount hides the offer views; any other value shows them.
        if(discount!=0.0){
            holder.rl_banner.setVisibility(View.VISIBLE);
            holder.rl_discounted.setVisibility(View.VISIBLE);

            holder.tv_striked_price.setVisibility(View.VISIBLE);
            Float price = skuDetails.getPriceAmountMicros() / 1000000f;
            // Recovers the pre-discount price from the sale price. For example, 30.00 at a
            // discount of 40 gives 30 × 100 / 60 = 50.
            double original_price = price*100/(100-discount);
            holder.tv_striked_price.setText(currency_symbol + " " + df.format(original_price));
            // The double is concatenated directly, so a discount of 40 appears as "40.0%".
            holder.banner_title.setText(String.format(context.getResources().getString(R.string.limited_time_offer),
                    discount+"%"));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_product.getLayoutParams();
            // The 14 dp top margin makes room for the banner. The else branch resets it to 0
            // because holders are recycled.
            params.topMargin = Utils.dpToPx(context, 14);

            holder.rl_product.setLayoutParams(params);
        }else{
            holder.rl_banner.setVisibility(View.GONE);
            holder.rl_discounted.setVisibility(View.GONE);
            holder.tv_striked_price.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_product.getLayoutParams();
            params.topMargin = 0;
            holder.rl_product.setLayoutParams(params);
        }

        if (selected_plan == position) {
            holder.ic_check.setImageResource(R.drawable.ic_check);
            // Both states use the same green tint, and only the drawable differs.
            holder.ic_check.setColorFilter(ContextCompat.getColor(context,R.color.btn_green_dark), PorterDuff.Mode.MULTIPLY );
        }else{
            holder.ic_check.setImageResource(R.drawable.ic_circle);
            holder.ic_check.setColorFilter(ContextCompat.getColor(context,R.color.btn_green_dark), PorterDuff.Mode.MULTIPLY );
        }

        holder.itemView.setOnClickListener(view->{
            // Tapping the card that is already selected does nothing. Otherwise every row is
            // rebound so the previous check mark clears, and the listener, if set, receives
            // getSku_index of the tapped product.
            if(selected_plan!=position){
                selected_plan=position;
                notifyDataSetChanged();
                if(this.onItemClickListener!=null){
                    this.onItemClickListener.onClick(products.get(position).getSku_index());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
