/*
 * Draws a horizontal ruler: a row of thin bars along the bottom edge of the view, one every 20 px,
 * with the middle bar taller, wider and in its own colour. onSizeChanged stores the new size and
 * calls init, which rebuilds the bar rectangles from that size and requests a redraw. onDraw only
 * paints the rectangles init built, so init has to run after width and height are set and before
 * the first draw.
 */
package calvetec.pdf.converter.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import calvetec.pdf.converter.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRuler extends View {
    private int width = 0;
    private int height = 0;
    private int lineHeight = 0;
    private int total = 0;
    private int middle = 0;
    private Context context;
    private List<RectF> listOfViews = new ArrayList<>();
    private Paint mPaint;

    public CustomRuler(Context context) {
        super(context);
        this.context = context;
    }

    public CustomRuler(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public CustomRuler(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    public void init() {
        Log.e("RULER", "init custo ruler");

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        lineHeight = 40;
        // one tick every 20 px, the middle tick is highlighted
        double temp = width / 20.0;
        total = (int) Math.round(temp);
        middle = (int) Math.round(total / 2.0);

        listOfViews = new ArrayList<RectF>();
        int left = 0;
        for (int i = 0; i < total; i++) {
            if (i == middle) {
                // The middle tick is 6 px wide and its top is twice as high as the others; its
                // bottom at height * 2 lies below the view's edge.
                listOfViews.add(new RectF(left, height - (lineHeight * 2), left + 4 + 2, height * 2));
            } else {
                listOfViews.add(new RectF(left, height - lineHeight, left + 4, height));
            }
            left += 20;
        }

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // total and listOfViews come from the same init call, so each index here has a rectangle.
        for (int i = 0; i < total; i++) {
            if (i == middle) {
                mPaint.setColor(context.getResources().getColor(R.color.btn_green_dark));
            } else {
                mPaint.setColor(context.getResources().getColor(R.color.white_50));
            }
            canvas.drawRect(listOfViews.get(i), mPaint);
        }
    }
}
