package calvetec.pdf.converter.models;

import androidx.annotation.DrawableRes;

/**
 * One page of the plan pager on the subscription screen.
 */
public class SubscriptionPlansModel {
    @DrawableRes
    private final int card_icon;
    private final String card_title;
    private final String card_subtitle;

    public SubscriptionPlansModel(@DrawableRes int cardIcon, String cardTitle, String cardSubtitle) {
        this.card_icon = cardIcon;
        this.card_title = cardTitle;
        this.card_subtitle = cardSubtitle;
    }

    public int getCard_icon() {
        return card_icon;
    }

    public String getCard_title() {
        return card_title;
    }

    public String getCard_subtitle() {
        return card_subtitle;
    }
}
