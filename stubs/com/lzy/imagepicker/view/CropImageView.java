package com.lzy.imagepicker.view;

// Stand-in for ImagePicker 0.6.x: shows an image under a fixed crop frame; the image can be moved
// and pinch-zoomed but always covers the frame, and getCropBitmap cuts out what is inside.

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CropImageView extends View {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF focusRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private Style style = Style.RECTANGLE;
    private int focusWidth = 800;
    private int focusHeight = 800;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xAF000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                fitToFocus();
                invalidate();
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        this.style = style;
        invalidate();
    }

    public void setFocusWidth(int width) {
        focusWidth = Math.max(1, width);
        reset();
    }

    public void setFocusHeight(int height) {
        focusHeight = Math.max(1, height);
        reset();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Fits the frame into 85% of the view and centres the image so that it covers the frame. */
    private void reset() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float scale = Math.min(w * 0.85f / focusWidth, h * 0.85f / focusHeight);
        float fw = focusWidth * scale;
        float fh = focusHeight * scale;
        focusRect.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        matrix.reset();
        if (bitmap != null) {
            float s = Math.max(focusRect.width() / bitmap.getWidth(), focusRect.height() / bitmap.getHeight());
            matrix.postScale(s, s);
            matrix.postTranslate((w - bitmap.getWidth() * s) / 2, (h - bitmap.getHeight() * s) / 2);
        }
        invalidate();
    }

    /** Keeps the image at least as large as the frame and without gaps inside it. */
    private void fitToFocus() {
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float minScale = Math.max(focusRect.width() / image.width(), focusRect.height() / image.height());
        if (minScale > 1f) {
            matrix.postScale(minScale, minScale, focusRect.centerX(), focusRect.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(image);
        }
        float dx = 0;
        float dy = 0;
        if (image.left > focusRect.left) {
            dx = focusRect.left - image.left;
        } else if (image.right < focusRect.right) {
            dx = focusRect.right - image.right;
        }
        if (image.top > focusRect.top) {
            dy = focusRect.top - image.top;
        } else if (image.bottom < focusRect.bottom) {
            dy = focusRect.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                lastX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (lastX >= 0) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        fitToFocus();
                        invalidate();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == Style.CIRCLE) {
            float r = Math.min(focusRect.width(), focusRect.height()) / 2;
            mask.addCircle(focusRect.centerX(), focusRect.centerY(), r, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), r, borderPaint);
        } else {
            mask.addRect(focusRect, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    /** The part of the image inside the frame, scaled to outX x outY (frame size when not set). */
    public Bitmap getCropBitmap(int outX, int outY) {
        if (bitmap == null || focusRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF src = new RectF(focusRect);
        inverse.mapRect(src);
        Rect srcRect = new Rect(Math.max(0, Math.round(src.left)), Math.max(0, Math.round(src.top)),
                Math.min(bitmap.getWidth(), Math.round(src.right)), Math.min(bitmap.getHeight(), Math.round(src.bottom)));
        if (srcRect.isEmpty()) {
            return null;
        }
        int width = outX > 0 ? outX : focusWidth;
        int height = outY > 0 ? outY : focusHeight;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, srcRect, new Rect(0, 0, width, height), bitmapPaint);
        return out;
    }
}
