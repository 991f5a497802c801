/*
 * Draws a barcode-scanner overlay: four corner brackets framing a window centred vertically, a
 * pulsing horizontal line through the middle, and a translucent fill over everything outside the
 * window. init reads the size, colours and border width from XML attributes, or uses defaults. It
 * also prepares an animator that moves an alpha value from 0 to 255 and back. initAnimator starts
 * it, and each update stores the alpha and calls invalidate so onDraw repaints. onSizeChanged
 * records the width and half height that every coordinate in onDraw depends on.
 */
package calvetec.pdf.converter.customViews;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import calvetec.pdf.converter.R;

public class CustomBarcodeScanner extends View {

    /**
     * Key that links the PropertyValuesHolder to the value read back in the update listener.
     */
    private static final String PROPERTY_ALPHA = "alpha_value";

    private Paint mPaint;
    private int width;
    private int mid_height;

    /**
     * SCANNER_SIZE is half the window height: the window runs from mid_height - SCANNER_SIZE to
     * mid_height + SCANNER_SIZE + BORDER_WIDTH. Horizontally it spans x = 100 to width - 100 +
     * BORDER_WIDTH.
     */
    private int SCANNER_SIZE, BACKGROUND_COLOR, BORDER_COLOR, BORDER_WIDTH, MID_LINE_COLOR, MID_LINE_WIDTH;
    /**
     * Current opacity of the mid line, written by the animator listener and read by onDraw.
     */
    private int ALPHA = 255;

    private ValueAnimator animator;
    private PropertyValuesHolder propertyAlpha;

    private Context context;

    public CustomBarcodeScanner(Context context) {
        super(context);
        this.context = context;
        init(null);
    }


    public CustomBarcodeScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public CustomBarcodeScanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        if (attrs != null) {
            // Indices 0 to 3 are attribute positions within R.styleable.CustomBarcodeScanner. The
            // numbers are raw pixels. With XML attributes, the default border width is 10; without
            // them, it is 6.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBarcodeScanner);
            BORDER_WIDTH = typedArray.getInt(3, 10);
            BORDER_COLOR = typedArray.getColor(1, getResources().getColor(R.color.btn_green_dark));
            BACKGROUND_COLOR = typedArray.getColor(0, getResources().getColor(R.color.black_30));
            SCANNER_SIZE = typedArray.getInt(2, 300);
            // Returns the TypedArray to the system, so it must not be read after this line.
            typedArray.recycle();
        } else {
            BORDER_WIDTH = 6;
            BORDER_COLOR = getResources().getColor(R.color.btn_green_dark);
            BACKGROUND_COLOR = getResources().getColor(R.color.black_30);
            SCANNER_SIZE = 300;
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);


        animator = new ValueAnimator();
        propertyAlpha = PropertyValuesHolder.ofInt(PROPERTY_ALPHA, 0, 255);

        // Infinite reverse repeats fade the line in over 800 ms and out over the next 800 ms,
        // giving a 1.6 s pulse.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(800);
        animator.setValues(propertyAlpha);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        // The line stays invisible until the animator's first update.
        ALPHA = 0;
        MID_LINE_WIDTH = 2;
        MID_LINE_COLOR = getResources().getColor(R.color.scanner_mid_line);

    }

    /**
     * Must be called for the mid line to show at all, because ALPHA stays 0 until an update
     * arrives.
     */
    public void initAnimator() {
        animator.addUpdateListener(animation -> {
            ALPHA = (int) animation.getAnimatedValue(PROPERTY_ALPHA);
            invalidate();
        });

        animator.start();

    }

    /**
     * Cancelling fires no further updates, so ALPHA keeps the last value written.
     */
    public void dismissAnimator() {
        if (animator != null)
            animator.cancel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division: h = 1001 gives mid_height = 500.
        width = w;
        mid_height = h / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        //Mid line
        mPaint.setColor(MID_LINE_COLOR);
        // Alpha is set after setColor, because setColor replaces the paint's alpha with the
        // colour's own alpha.
        mPaint.setAlpha(ALPHA);
        // The line is inset 100 px on each side and is 2 * MID_LINE_WIDTH = 4 px tall, centred on
        // mid_height.
        canvas.drawRect(100, mid_height - MID_LINE_WIDTH, width - 100, mid_height + MID_LINE_WIDTH, mPaint);

        mPaint.setAlpha(255); //Reset alpha

        mPaint.setColor(BORDER_COLOR);

        //1st Top-Left corner
        canvas.drawRect(100, mid_height - SCANNER_SIZE + BORDER_WIDTH, 100 + BORDER_WIDTH, mid_height - SCANNER_SIZE / 2, mPaint);
        // Each corner is one vertical and one horizontal bar, BORDER_WIDTH thick with arms of
        // about SCANNER_SIZE / 2. For h = 1920, size 300 and border 10, this top bar covers y 660
        // to 670 and x 100 to 250.
        canvas.drawRect(100, mid_height - SCANNER_SIZE, 100 + SCANNER_SIZE / 2, mid_height - SCANNER_SIZE + BORDER_WIDTH, mPaint);

        //1st Top-Right corner
        canvas.drawRect(width - 100, mid_height - SCANNER_SIZE + BORDER_WIDTH, width - 100 + BORDER_WIDTH, mid_height - SCANNER_SIZE / 2, mPaint);
        canvas.drawRect(width - 100 - SCANNER_SIZE / 2 + BORDER_WIDTH, mid_height - SCANNER_SIZE, width - 100 + BORDER_WIDTH, mid_height - SCANNER_SIZE + BORDER_WIDTH, mPaint);

        //2nd Bottom-Left corner
        canvas.drawRect(100, mid_height + SCANNER_SIZE / 2 + BORDER_WIDTH, 100 + BORDER_WIDTH, mid_height + SCANNER_SIZE, mPaint);
        canvas.drawRect(100, mid_height + SCANNER_SIZE, 100 + SCANNER_SIZE / 2, mid_height + SCANNER_SIZE + BORDER_WIDTH, mPaint);

        //2nd Bottom-Right corner
        canvas.drawRect(width - 100, mid_height + SCANNER_SIZE / 2 + BORDER_WIDTH, width - 100 + BORDER_WIDTH, mid_height + SCANNER_SIZE + BORDER_WIDTH, mPaint);
        canvas.drawRect(width - 100 - SCANNER_SIZE / 2 + BORDER_WIDTH, mid_height + SCANNER_SIZE, width - 100 + BORDER_WIDTH, mid_height + SCANNER_SIZE + BORDER_WIDTH, mPaint);


        //Setting background color
        mPaint.setColor(BACKGROUND_COLOR);

        // Four strips cover everything outside the window: above it, left of x = 100, right of the
        // right border, and below it. mid_height * 2 is the view height rounded down to an even
        // number.
        canvas.drawRect(0, 0, width, mid_height - SCANNER_SIZE, mPaint);
        canvas.drawRect(0, mid_height - SCANNER_SIZE, 100, mid_height + SCANNER_SIZE + BORDER_WIDTH, mPaint);
        canvas.drawRect(width - 100 + BORDER_WIDTH, mid_height - SCANNER_SIZE, width, mid_height + SCANNER_SIZE + BORDER_WIDTH, mPaint);
        canvas.drawRect(0, mid_height + SCANNER_SIZE + BORDER_WIDTH, width, mid_height * 2, mPaint);


    }
}
