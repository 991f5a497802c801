/*
 * Draws a 3x3 grid over the view: two horizontal and two vertical grey bars, each LINE_WIDTH thick
 * and centred on the one-third and two-thirds marks. The constructors set up the paint and bar
 * width once through init, onSizeChanged recomputes the third sizes from the new dimensions, and
 * onDraw uses both.
 */
package calvetec.pdf.converter.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import calvetec.pdf.converter.R;

public class CustomScaleGrid extends View {
    private int width;
    private int height;
    private int SQ_HEIGHT, SQ_WIDTH;
    private int LINE_WIDTH;
    private Paint mPaint;
    private Context context;

    public CustomScaleGrid(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public CustomScaleGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public CustomScaleGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Integer division: for a height of 301, SQ_HEIGHT is 100, leaving the bottom row 101 px
        // tall.
        SQ_HEIGHT = this.height / 3;
        SQ_WIDTH = this.width / 3;
    }

    private void init(AttributeSet set) {
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.screen_grid_grey));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        LINE_WIDTH = 4;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 3x3 grid: two horizontal and two vertical lines
        canvas.drawRect(0, SQ_HEIGHT - LINE_WIDTH/2, width, SQ_HEIGHT + LINE_WIDTH/2, mPaint);
        canvas.drawRect(0, SQ_HEIGHT * 2 - LINE_WIDTH/2, width, SQ_HEIGHT * 2 + LINE_WIDTH/2, mPaint);
        canvas.drawRect(SQ_WIDTH - LINE_WIDTH/2, 0, SQ_WIDTH + LINE_WIDTH/2, height, mPaint);
        canvas.drawRect(SQ_WIDTH * 2 - LINE_WIDTH/2, 0, SQ_WIDTH * 2 + LINE_WIDTH/2, height, mPaint);
    }
}
