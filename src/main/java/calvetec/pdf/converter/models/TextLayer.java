package calvetec.pdf.converter.models;

import android.text.Layout;

/**
 * Layer of a text watermark: the text, its font and the alignment of its lines.
 */
public class TextLayer extends Layer {

    private String text;
    private Font font;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextLayer() {

    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }
}
