package calvetec.pdf.converter.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import calvetec.pdf.converter.customViews.entity.ImageEntity;
import calvetec.pdf.converter.customViews.entity.MotionEntity;
import calvetec.pdf.converter.customViews.entity.TextEntity;
import calvetec.pdf.converter.models.Font;
import calvetec.pdf.converter.models.Layer;
import calvetec.pdf.converter.models.TextLayer;
import calvetec.pdf.converter.utils.FontProvider;

/**
 * The watermark canvas rules: opacity goes to the selected entity only, a touch selects the
 * entity under it, and a text entity renders its text again after an edit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionCanvasTest {

    private static final int W = 400;
    private static final int H = 600;

    private CustomMotionCanvas canvas;
    private final List<MotionEntity> selections = new ArrayList<>();

    @Before
    public void setUp() {
        canvas = new CustomMotionCanvas(RuntimeEnvironment.getApplication());
        canvas.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, W, H);
        canvas.setMotionViewCallback(new CustomMotionCanvas.MotionViewCallback() {
            @Override
            public void onEntitySelected(@Nullable MotionEntity entity) {
                selections.add(entity);
            }

            @Override
            public void onEntityDoubleTap(@NonNull MotionEntity entity) {
            }
        });
    }

    private ImageEntity addImage() {
        ImageEntity entity = new ImageEntity(new Layer(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), W, H);
        canvas.addEntityAndPosition(entity);
        return entity;
    }

    private TextEntity addText(String text) {
        TextLayer layer = new TextLayer();
        Font font = new Font();
        font.setColor(Color.BLACK);
        font.setSize(0.075F);
        // No typeface name: FontProvider gives the system default without reading assets.
        layer.setFont(font);
        layer.setText(text);
        TextEntity entity = new TextEntity(layer, W, H, new FontProvider(canvas.getResources()));
        canvas.addEntityAndPosition(entity);
        return entity;
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // --- opacity ---

    @Test
    public void setTransparency_setsSelectedEntityLayerAlpha() {
        ImageEntity entity = addImage();
        canvas.setTransparency(200);
        assertEquals(200, entity.getLayer().getAlpha());
    }

    @Test
    public void setTransparency_withNoneSelected_changesNothing() {
        ImageEntity entity = addImage();
        tap(5, 5);
        assertNull(canvas.getSelectedEntity());
        canvas.setTransparency(130);
        assertEquals(255, entity.getLayer().getAlpha());
    }

    // --- selection ---

    @Test
    public void touchOnEntity_selectsItAndCallsOnEntitySelected() {
        ImageEntity entity = addImage();
        tap(5, 5);
        tap(W / 2F, H / 2F);
        assertSame(entity, canvas.getSelectedEntity());
        assertEquals(2, selections.size());
        assertNull(selections.get(0));
        assertSame(entity, selections.get(1));
    }

    @Test
    public void drag_movesSelectedEntity() {
        ImageEntity entity = addImage();
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 340, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 250, 340, 0));
        assertEquals(250F, entity.absoluteCenter().x, 0.01F);
        assertEquals(340F, entity.absoluteCenter().y, 0.01F);
        // Unrotated and unscaled: the top-left is the centre minus half the bitmap.
        assertEquals(200F, entity.getDestPoints()[0], 0.01F);
        assertEquals(315F, entity.getDestPoints()[1], 0.01F);
    }

    // --- text edit ---

    @Test
    public void textEntity_rendersAgainWithNewTextAndSize() {
        TextEntity entity = addText("Hi");
        int shortWidth = entity.getBitmap().getWidth();
        entity.getLayer().setText("Hi there, watermark");
        entity.updateEntity();
        int longWidth = entity.getBitmap().getWidth();
        assertTrue(longWidth > shortWidth);

        int height = entity.getBitmap().getHeight();
        entity.getLayer().getFont().increaseSize(0.05F);
        entity.updateEntity();
        assertTrue(entity.getBitmap().getHeight() > height);
    }
}
