/*
 * Draws replay data over the axes of CoordinateChartView in one of two modes chosen by the
 * replayType attribute. Position mode marks the origin and draws the tag as a dot, then writes
 * that dot's path and bounding region back into the ReplayStatus tag position. Precision mode
 * draws one filled circle per LocationDistance. Each onDraw reads the current ReplayStatus, and
 * only the axes are drawn while it is null. A chart value becomes a pixel offset by multiplying it
 * by axis unit over unit scale; x offsets are added to the origin and y offsets are subtracted
 * from it.
 */
package cn.welnetra.uppc.debugs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.welnetra.uppc.R;
import cn.welnetra.uppc.debugs.DebugUtils;
import cn.welnetra.uppc.debugs.data.ReplayStatus;

import java.util.List;

public class ReplayView extends CoordinateChartView {

    public interface TagPositionChangedListener {
        void onChanged(ReplayStatus.TagPosition tagPosition);
    }

    private Paint mPaint = new Paint();
    private TagPositionChangedListener mListener;
    private ReplayStatus replayStatus;
    private int positionColor;
    private int precisionColor;

    /**
     * Fill colors for precision circles, picked by each entry's position in the distance list, so
     * that list can hold at most ten entries.
     */
    private static final int[] COLORS = new int[]{
            Color.parseColor("#FFFF3030"),
            Color.parseColor("#DDFF3030"),
            Color.parseColor("#AAFF3030"),
            Color.parseColor("#88FF3030"),
            Color.parseColor("#DDFFA54F"),
            Color.parseColor("#BBFFA54F"),
            Color.parseColor("#99FFA54F"),
            Color.parseColor("#66FFA54F"),
            Color.parseColor("#99FFDEAD"),
            Color.parseColor("#66FFDEAD")};
    private static final int TAG_POSITION_COLOR = Color.parseColor("#FF4081");
    private static final int PRECISION_CIRCLE_COLOR = Color.parseColor("#FFFACD");

    public static final int TYPE_POSITION = 1;
    public static final int TYPE_PRECISION = 2;

    private int type;

    public ReplayView(Context context) {
        this(context, null);
    }

    public ReplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes that are absent fall back to the class constants. Any type other than 1 or 2
     * matches neither switch below, so the view shows only the parent's axes.
     */
    public ReplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ReplayView, defStyleAttr, 0);
        positionColor = typedArray.getColor(R.styleable.ReplayView_tagPositionColor, TAG_POSITION_COLOR);
        precisionColor = typedArray.getColor(R.styleable.ReplayView_precisionCircleColor, PRECISION_CIRCLE_COLOR);
        type = typedArray.getInt(R.styleable.ReplayView_replayType, TYPE_POSITION);
        typedArray.recycle();

        setAxisTypeX(1)
                .setAxisTypeY(1)
                .setIsXHalf(2);
    }

    /**
     * Parent hook that applies per-mode axis limits, padding and gravity; precision mode also
     * calls setSameAxis(-1), and any other type keeps the parent's settings.
     */
    @Override
    protected void initVariables() {
        switch (type) {
            case TYPE_POSITION:
                setMaxAxisUnitX(10)
                        .setMaxAxisUnitY(5)
                        .setGravity(Gravity.TOP | Gravity.LEFT)
                        .setPadding((float) 1);
                break;
            case TYPE_PRECISION:
                setPadding((float) 1).setIsYHalf(5)
                        .setIsXHalf(5)
                        .setAxisUnitScaleX((float) 1)
                        .setAxisUnitScaleY((float) 1)
                        .setMaxAxisUnitX(15)
                        .setMaxAxisUnitY(5)
                        .setGravity(Gravity.TOP | Gravity.LEFT)
                        .setAxisTypeX(1)
                        .setAxisTypeY(1)
                        .setSameAxis(-1);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The axes are drawn first so the replay marks sit on top of them.
        super.onDraw(canvas);
        switch (type) {
            case TYPE_PRECISION:
                onDrawPrecision(canvas);
                break;
            case TYPE_POSITION:
                onDrawPosition(canvas);
                break;
        }
    }

    private void onDrawPrecision(Canvas canvas) {
        if (replayStatus != null) {
            List<ReplayStatus.LocationDistance> locationDistances = replayStatus.getLocationDistanceList();
            // Walks backwards so entry 0 is painted last and stays on top of the rest.
            for (int i = locationDistances.size() - 1; i >= 0; i--) {
                ReplayStatus.LocationDistance ld = locationDistances.get(i);
                float x = ld.getDistanceX();
                float y = ld.getDistanceY();
                resetPaintWithAntiAlias(mPaint, true);
                drawDistance(canvas, x, y, COLORS[i], getAxisWidth() + 8);
                // Entry 0 also gets a 3 px round-capped outline whose radius is 8 px larger than
                // its fill.
                if (i == 0) {
                    mPaint.setStrokeCap(Paint.Cap.ROUND);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(3);
                    drawDistance(canvas, x, y, COLORS[i], getAxisWidth() + 16);
                }
            }
        }
    }

    /**
     * Both offsets use one axis's pixels-per-unit ratio: the X ratio when sameAxisType is
     * positive, the Y ratio when it is negative, and none when it is zero. Example: distance (2,
     * 1) at 40 px per unit and scale 1 lands 80 px right of the origin and 40 px above it.
     */
    private void drawDistance(Canvas canvas, float x, float y, int color, float radius) {
        if (sameAxisType > 0) {
            x = x * (getAxisUnitX() / getAxisUnitScaleX());
            y = y * (getAxisUnitX() / getAxisUnitScaleX());
        } else if (sameAxisType < 0) {
            x = x * (getAxisUnitY() / getAxisUnitScaleY());
            y = y * (getAxisUnitY() / getAxisUnitScaleY());
        }
        mPaint.setColor(color);
        canvas.drawCircle(getOriginX() + x, getOriginY() - y, radius, mPaint);
    }

    /**
     * Painting the larger black circle before the gray one leaves a 2 px black rim around the
     * origin dot.
     */
    private void onDrawPosition(Canvas canvas) {
        resetPaintWithAntiAlias(mPaint, true);
        float axisWidth = getAxisWidth();
        mPaint.setColor(Color.BLACK);
        canvas.drawCircle(getOriginX(), getOriginY(), axisWidth + 2, mPaint);
        mPaint.setColor(Color.GRAY);
        canvas.drawCircle(getOriginX(), getOriginY(), axisWidth, mPaint);

        if (replayStatus != null) {
            ReplayStatus.TagPosition tagPosition = replayStatus.getTagPosition();
            float tagX = tagPosition.getX();
            float tagY = tagPosition.getY();
            // Example: origin x 100, tag x 3, 50 px per unit and scale 1 give 100 + 3 × 50 = 250
            // px.
            tagX = getOriginX() + tagX * (getAxisUnitX() / getAxisUnitScaleX());
            tagY = getOriginY() - tagY * (getAxisUnitY() / getAxisUnitScaleY());

            // The tag's Path and Region are rebuilt every frame to the drawn circle and its
            // bounding square, truncated to int, so readers of the TagPosition get the current
            // on-screen area.
            float pointR = getAxisWidth() * 4;
            Path path = tagPosition.getPath();
            path.reset();
            path.addCircle(tagX, tagY, pointR, Path.Direction.CW);
            tagPosition.getRegion().set((int) (tagX - pointR),
                    (int) (tagY - pointR),
                    (int) (tagX + pointR),
                    (int) (tagY + pointR));
            // The outer circle uses DebugUtils.darkenColor at 0.8. The inner dot, at half the
            // radius, is then drawn in the plain color.
            mPaint.setColor(DebugUtils.darkenColor(positionColor, 0.8f));
            canvas.drawPath(tagPosition.getPath(), mPaint);
            mPaint.setAlpha(255);

            resetPaintWithAntiAlias(mPaint, true);
            mPaint.setColor(positionColor);
            canvas.drawCircle(tagX, tagY, pointR / 2, mPaint);
        }
    }

    /**
     * Example: 12.04 becomes ±12.0cm. String.format uses the default locale, so the decimal
     * separator can vary.
     */
    protected String getFormatNumberRange(float number) {
        return String.format("±%.1fcm", number);
    }

    public void setTagPositionChangedListener(TagPositionChangedListener listener) {
        this.mListener = listener;
    }

    public void setReplayStatus(ReplayStatus replayStatus) {
        this.replayStatus = replayStatus;
    }

    /**
     * Acts only in position mode and needs setReplayStatus to have been called first.
     * postInvalidate schedules a redraw from any thread.
     */
    public ReplayView tagPosition(float x, float y) {
        if (type == TYPE_POSITION) {
            replayStatus.tagPosition(x, y);
            postInvalidate();
        }
        return this;
    }

    /**
     * Acts as an assertion: it returns true in position mode and throws otherwise, so it never
     * returns false.
     */
    public boolean isPosition() {
        if (type != TYPE_POSITION) {
            throw new RuntimeException("type is not TYPE_POSITION:" + TYPE_POSITION);
        }
        return true;
    }

    public int getViewType() {
        return type;
    }

    /**
     * Changes only the field; it neither re-runs initVariables nor requests a redraw.
     */
    public void setViewType(int viewType) {
        this.type = viewType;
    }

    /**
     * Getter and Setter
     */
    public int getPrecisionColor() {
        return precisionColor;
    }

    public void setPrecisionColor(int precisionColor) {
        this.precisionColor = precisionColor;
    }

    public int getPositionColor() {
        return positionColor;
    }

    public void setPositionColor(int positionColor) {
        this.positionColor = positionColor;
    }
}
