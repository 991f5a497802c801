package calvetec.pdf.converter.models;

/**
 * State of one watermark entity on the canvas that is not its placement: here its alpha.
 */
public class Layer {

    // 0..255, opaque until the opacity seekbar sets it through the canvas.
    private int alpha = 255;

    public Layer() {

    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
