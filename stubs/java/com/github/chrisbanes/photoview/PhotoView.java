// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, not served here): an
// ImageView that fits its picture in the centre and lets a person pinch to zoom (1x to 4x), drag the
// zoomed picture and double-tap back to the whole picture.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * Zoom stops at 4x here, where PhotoView's default maximum scale is 3x.
     */
    private static final float MAX_ZOOM = 4f;

    // The zoom and pan a person has applied, in view coordinates, on top of the centred fit.
    private Matrix zoom;
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoom = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentZoom();
                float target = Math.max(1f, Math.min(MAX_ZOOM, current * detector.getScaleFactor()));
                float factor = target / current;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // A drag moves the picture only while the finger is down; unlike PhotoView, a fling
            // does not carry the picture on after the finger lifts.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                zoom.postTranslate(-distanceX, -distanceY);
                updateMatrix();
                return true;
            }

            // A double tap here always jumps straight back to the whole picture; PhotoView instead
            // steps through its medium and maximum scales and animates each change.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom.reset();
                updateMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets the XML src before this class's fields exist.
        if (zoom != null) {
            zoom.reset();
            updateMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (zoom != null) {
            zoom.reset();
            updateMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private float currentZoom() {
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (zoom == null || drawable == null || width <= 0 || height <= 0) {
            return;
        }
        // Keeps the zoomed frame covering the view, so a drag cannot move the picture away.
        zoom.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        values[Matrix.MTRANS_X] = Math.min(0f, Math.max(width * (1f - scale), values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.min(0f, Math.max(height * (1f - scale), values[Matrix.MTRANS_Y]));
        zoom.setValues(values);

        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        RectF viewRect = new RectF(0, 0, width, height);
        if (dw > 0 && dh > 0) {
            drawMatrix.setRectToRect(new RectF(0, 0, dw, dh), viewRect, Matrix.ScaleToFit.CENTER);
        } else {
            drawMatrix.reset();
        }
        drawMatrix.postConcat(zoom);
        setImageMatrix(drawMatrix);
    }
}
