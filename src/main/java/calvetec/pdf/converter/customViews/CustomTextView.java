/*
 * A text view that loads its typeface from a font file under the assets fonts folder. The file
 * name comes from the first attribute of the CustomTextView styleable when attributes are given,
 * and is larsseit.ttf when the view is built in code without them.
 */
package calvetec.pdf.converter.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import calvetec.pdf.converter.R;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
        init(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet set) {
        final String font;
        if (set == null) {
            font = "larsseit.ttf";
        } else {
            TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.CustomTextView);
            // If the attribute is not set this is null, and the view keeps its default typeface.
            font = typedArray.getString(0);
            typedArray.recycle();
        }
        if (font != null) {
            // A missing or unreadable font file is caught here, leaving the current typeface in
            // place.
            try {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
