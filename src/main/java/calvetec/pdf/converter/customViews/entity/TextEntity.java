package calvetec.pdf.converter.customViews.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;

import calvetec.pdf.converter.models.Font;
import calvetec.pdf.converter.models.TextLayer;
import calvetec.pdf.converter.utils.FontProvider;

/**
 * A text watermark: its layer's text rendered with the layer's font into a bitmap, wrapped at the
 * canvas width. updateEntity() renders it again after the text or font changes.
 */
public class TextEntity extends MotionEntity {

    private final FontProvider fontProvider;
    private Bitmap bitmap;

    public TextEntity(TextLayer textLayer, int canvasWidth, int canvasHeight, FontProvider fontProvider) {
        super(textLayer, canvasWidth, canvasHeight);
        this.fontProvider = fontProvider;
        updateEntity();
    }

    @Override
    public TextLayer getLayer() {
        return (TextLayer) layer;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Renders the text again. The centre stays where it is.
     */
    public void updateEntity() {
        TextLayer textLayer = getLayer();
        Font font = textLayer.getFont();
        String text = textLayer.getText();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(font.getColor());
        paint.setTextSize(font.getSize() * canvasWidth);
        if (font.getStyle() == null) {
            paint.setTypeface(fontProvider.getTypeface(font.getTypeface()));
        } else {
            paint.setTypeface(fontProvider.getStyleTypeface(font.getTypeface(), font.getStyle()));
        }
        paint.setUnderlineText(font.isDoUnderline());
        // As wide as the longest line, at most the canvas width, and at least 1 px for empty text.
        int width = Math.max(1, Math.min(canvasWidth, (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint))));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(textLayer.getAlignment())
                .build();
        bitmap = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
    }
}
