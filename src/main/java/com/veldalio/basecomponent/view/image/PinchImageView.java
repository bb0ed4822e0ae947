/*
 * Draws its drawable through two matrices: baseMatrix fits it, centred, into the padded view, and
 * userMatrix holds the pinch, drag and double-tap changes on top. applyMatrix combines them into
 * drawMatrix and sets it after every gesture. It also runs whenever the size or the drawable
 * changes, which first rebuilds baseMatrix. Touch events reach the scale detector first, and reach
 * the scroll and tap detector only when no pinch is running.
 */
package com.veldalio.basecomponent.view.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 支持双指缩放、拖动的ImageView：图片先居中适配显示，缩放范围为适配大小的1到4倍，双击在两者之间切换
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // setImageMatrix only takes effect with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getUserScale();
                // The target is clamped to 1..MAX_SCALE and the step is derived from it. At scale
                // 3.5, a detector factor of 1.5 gives target 4 and a factor of about 1.14, not
                // 5.25.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * detector.getScaleFactor()));
                float factor = target / current;
                // Scaling about the focus point keeps the content under the fingers in place.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getUserScale() > 1f) {
                    // Scroll distances are the previous position minus the current one, so they
                    // are negated to move the image with the finger; at scale 1 the image does not
                    // move.
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getUserScale() > 1f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    private float getUserScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // Every change is a uniform scale or a translation, so MSCALE_X alone is the zoom level,
        // with 1 meaning fitted.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the drawable into the view, centred, as the scale-1 state.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio fits the whole image. A 1000x500 image in a 500x500 area gets scale
        // 0.5 and moves down by (500 - 250) / 2 = 125.
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f,
                (viewHeight - drawable.getIntrinsicHeight() * scale) / 2f);
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies userMatrix after baseMatrix, so zoom and drag work in view pixels on
        // the already fitted image.
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The null check below is needed because the superclass constructor sets an image from the
        // src attribute before this class's fields are initialised.
        super.setImageDrawable(drawable);
        // A new image starts unzoomed.
        if (userMatrix != null) {
            userMatrix.reset();
            updateBaseMatrix();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps a two-finger gesture from also
        // dragging or double-tapping.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
