package calvetec.pdf.converter.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import calvetec.pdf.converter.customViews.entity.MotionEntity;

/**
 * Holds the watermark entities and draws them over the preview. A touch selects the topmost
 * entity under the finger (or none); one finger drags it, two fingers scale and rotate it.
 * A tap reports the selection, and a double tap reports the selected entity.
 */
public class CustomMotionCanvas extends View {

    public interface MotionViewCallback {
        void onEntitySelected(@Nullable MotionEntity entity);

        void onEntityDoubleTap(@NonNull MotionEntity entity);
    }

    private final List<MotionEntity> entities = new ArrayList<>();
    private MotionEntity selectedEntity;
    private MotionViewCallback motionViewCallback;
    private GestureDetector gestureDetector;
    // Focal point, finger span and finger angle of the previous touch event, and its pointer count.
    private float lastFocusX;
    private float lastFocusY;
    private float lastSpan;
    private float lastAngle;
    private int lastPointerCount;

    public CustomMotionCanvas(Context context) {
        super(context);
        init(context);
    }

    public CustomMotionCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomMotionCanvas(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (motionViewCallback != null) {
                    motionViewCallback.onEntitySelected(selectedEntity);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (motionViewCallback != null && selectedEntity != null) {
                    motionViewCallback.onEntityDoubleTap(selectedEntity);
                }
                return true;
            }
        });
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        this.motionViewCallback = callback;
    }

    public List<MotionEntity> getEntities() {
        return entities;
    }

    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /**
     * Centres the entity on the canvas, adds it on top and selects it.
     */
    public void addEntityAndPosition(MotionEntity entity) {
        entity.placeOnCanvas();
        entities.add(entity);
        selectedEntity = entity;
        invalidate();
    }

    public void deletedSelectedEntity() {
        if (selectedEntity != null) {
            entities.remove(selectedEntity);
            selectedEntity = null;
            invalidate();
        }
    }

    /**
     * Sets the selected entity's layer alpha (0..255). Does nothing when none is selected.
     */
    public void setTransparency(int alpha) {
        if (selectedEntity != null) {
            selectedEntity.getLayer().setAlpha(alpha);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, entity == selectedEntity);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            selectedEntity = findEntityAt(event.getX(), event.getY());
            invalidate();
        }
        int pointerCount = event.getPointerCount();
        // A lifted finger is left out, so the others keep their focal point.
        int skipIndex = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < pointerCount; i++) {
            if (i != skipIndex) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float focusX = sumX / count;
        float focusY = sumY / count;
        float span = 0;
        float angle = 0;
        if (count >= 2) {
            int first = skipIndex == 0 ? 1 : 0;
            int second = skipIndex <= 1 && skipIndex >= 0 ? 2 : 1;
            if (second < pointerCount) {
                float dx = event.getX(second) - event.getX(first);
                float dy = event.getY(second) - event.getY(first);
                span = (float) Math.hypot(dx, dy);
                angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            }
        }
        // Only a move with the same fingers as the previous event changes the entity.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount && selectedEntity != null) {
            selectedEntity.moveBy(focusX - lastFocusX, focusY - lastFocusY);
            if (count >= 2 && lastSpan > 0 && span > 0) {
                selectedEntity.scaleBy(span / lastSpan);
                selectedEntity.rotateBy(angle - lastAngle);
            }
            invalidate();
        }
        lastFocusX = focusX;
        lastFocusY = focusY;
        lastSpan = span;
        lastAngle = angle;
        lastPointerCount = count;
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private MotionEntity findEntityAt(float x, float y) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).containsPoint(x, y)) {
                return entities.get(i);
            }
        }
        return null;
    }
}
