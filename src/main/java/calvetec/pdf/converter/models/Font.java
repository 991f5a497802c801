package calvetec.pdf.converter.models;

import calvetec.pdf.converter.utils.FontProvider;

/**
 * Font of a text watermark. The size is relative: a fraction of the canvas width, e.g. 0.075 on a
 * 1000 px wide canvas gives 75 px text. The typeface is a FontProvider font name, and a null style
 * means regular.
 */
public class Font {

    private int color;
    private float size;
    private String typeface;
    private FontProvider.FONT_TYPES style;
    private boolean doUnderline;

    public Font() {

    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void increaseSize(float diff) {
        size = size + diff;
    }

    public void decreaseSize(float diff) {
        // The size stays above zero, so the text can always be rendered.
        if (size - diff > 0) {
            size = size - diff;
        }
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public FontProvider.FONT_TYPES getStyle() {
        return style;
    }

    public void setStyle(FontProvider.FONT_TYPES style) {
        this.style = style;
    }

    public boolean isDoUnderline() {
        return doUnderline;
    }

    public void setDoUnderline(boolean doUnderline) {
        this.doUnderline = doUnderline;
    }
}
