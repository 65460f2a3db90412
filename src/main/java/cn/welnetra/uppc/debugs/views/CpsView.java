/*
 * Draws CPS readings as a line chart on top of CoordinateChartView's axes. It plots one point per
 * CpsStatus entry at (second, count), puts a dot on each point above the X axis, and draws a
 * horizontal line at the status average. Style attributes are read once in the constructor, with
 * the class constants as defaults. initVariables then sets the axis units and labels. onDraw
 * always draws the legend text and its sample line. It stops early when no status, no list or an
 * empty list is set. Data arrives through setCpsStatus, and the caller must trigger the redraw.
 */
package cn.welnetra.uppc.debugs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.welnetra.uppc.R;
import cn.welnetra.uppc.debugs.data.CpsStatus;

import java.util.List;

/**
 * <p><b>Description:</b> 画出折线图 </p>
 */
public class CpsView extends CoordinateChartView {
    /**
     * Defaults used when the XML gives no hint line color or trend line color.
     */
    private static final int HINT_LINE_COLOR = Color.parseColor("#FF4081");
    private static final int LINE_COLOR = Color.parseColor("#FFFACD");
    private static final float LINE_WIDTH = 2;

    private int hintLineColor;
    private String hintLineText;
    private CpsStatus cpsStatus;

    /**
     * Final: fixed by style attributes at construction, with getters only.
     */
    private final int trendLineColor;
    private final float trendLineWidth;

    private Paint mPaint = new Paint();

    public CpsView(Context context) {
        this(context, null);
    }

    public CpsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray must be recycled once the values are copied out, as done below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CpsView, defStyleAttr, 0);

        hintLineColor = typedArray.getColor(R.styleable.CpsView_hintLineColor, HINT_LINE_COLOR);
        hintLineText = typedArray.getString(R.styleable.CpsView_hintLineText);
        // Default width is 2 dip converted to pixels, so it scales with screen density.
        trendLineWidth = typedArray.getDimension(R.styleable.CpsView_trendLineWidth, getPixelForDip(LINE_WIDTH));
        trendLineColor = typedArray.getColor(R.styleable.CpsView_trendLineColor, LINE_COLOR);

        typedArray.recycle();
        initVariables();
    }

    @Override
    protected void initVariables() {
        // The X axis has 10 units, each scaled by 10. The Y axis has 5 units at scale 1. onDraw
        // uses these values for point positions and for its loop bound.
        setMaxAxisUnitX(10).setMaxAxisUnitY(5)
                .setAxisUnitScaleX(10).setAxisUnitScaleY(1)
                .setAxisTypeX(2).setAxisTypeY(0);
        Context context = getContext();
        if (context != null) {
            // Default labels are applied only when no axis text is already set, so labels set
            // earlier are kept.
            if (TextUtils.isEmpty(getTextAxisX())) {
                setTextAxisX(context.getString(R.string.cps_view_axis_x_text));
            }
            if (TextUtils.isEmpty(getTextAxisY())) {
                setTextAxisY(context.getString(R.string.cps_view_axis_y_text));
            }
        }
        setGravity(33);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Context context = getContext();
        // If no hintLineText attribute was given, the default string is resolved at first draw and
        // kept in the field.
        if (TextUtils.isEmpty(hintLineText) && context != null) {
            hintLineText = context.getString(R.string.cps_view_hint_line_text);
        }
        // 基准线
        resetPaintWithAntiAlias(mPaint, true);

        mPaint.setTextSize(getTextSize());
        mPaint.setColor(getTextColor());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The legend baseline sits one text line-height below the top edge. The sample line is
        // drawn at the same Y.
        float lineY = (fontMetrics.bottom - fontMetrics.top);
        canvas.drawText(hintLineText, getAxisEndX(), lineY, mPaint);
        mPaint.setColor(hintLineColor);
        mPaint.setStrokeWidth(trendLineWidth);
        float lineWidth = mPaint.measureText(hintLineText);
        // The sample line is half an X unit long and ends where the right-aligned text begins.
        // Example: axis end 500, text width 80, unit 40 gives a line from 400 to 420.
        float lineStartX = getAxisEndX() - lineWidth - getAxisUnitX() / 2;
        float lineEndX = getAxisEndX() - lineWidth;
        canvas.drawLine(lineStartX, lineY, lineEndX, lineY, mPaint);

        // With no data, only the axes and legend appear.
        if (cpsStatus == null) {
            return;
        }
        List<CpsStatus.CPS> list = cpsStatus.getCpsList();
        if (list == null) {
            return;
        }
        final int cpsSize = list.size();
        if (cpsSize <= 0) {
            return;
        }

        // The polyline starts at the origin, and each entry is joined to the previous point.
        float startX = getOriginX(), startY = getOriginY();
        // The bound is max units times scale: 10 × 10 = 100 with initVariables' values. So at most
        // entries 0 to 100 are drawn, and any later entries are ignored.
        for (int i = 0; i <= getMaxAxisUnitX() * getAxisUnitScaleX(); i++) {
            if (i < cpsSize) {
                final CpsStatus.CPS cps = list.get(i);
                final int second = cps.getSecond();
                final int cpsCount = cps.getCount();

                float stopX, stopY;
                resetPaintWithAntiAlias(mPaint, true);
                mPaint.setColor(trendLineColor);
                mPaint.setStrokeWidth(trendLineWidth);
                // Negative seconds or counts are clamped to the origin instead of being drawn off
                // the axes.
                if (second < 0) {
                    stopX = getOriginX();
                } else {
                    // Each axis unit spans scaleX seconds. Example: unit 40 px and scale 10 give 4
                    // px per second, so second 25 lands 100 px right of the origin.
                    stopX = getOriginX() + second * (getAxisUnitX() / getAxisUnitScaleX());
                }
                if (cpsCount < 0) {
                    stopY = getOriginY();
                } else {
                    // Screen Y grows downward, so counts are subtracted. Example: count 3, unit 30
                    // px, scale 1 puts the point 90 px above the origin.
                    stopY = getOriginY() - cpsCount * (getAxisUnitY() / getAxisUnitScaleY());
                }
                canvas.drawLine(startX, startY, stopX, stopY, mPaint);
                // Points on the X axis, meaning a zero or negative count, get no dot. The dot
                // radius is the line width plus 4.
                if (stopY != getOriginY()) {
                    canvas.drawCircle(stopX, stopY, trendLineWidth + 4f, mPaint);
                }
                startX = stopX;
                startY = stopY;
            }
        }

        resetPaintWithAntiAlias(mPaint, true);
        mPaint.setColor(hintLineColor);
        //绘制平均值的基准线
        float averageY;
        // An average of zero or less puts the line on the X axis. Example: average 2.5, unit 30,
        // scale 1 puts it 75 px above the origin.
        float average = cpsStatus.getAverage();
        if (average <= 0) {
            averageY = getOriginY();
        } else {
            averageY = getOriginY() - average * getAxisUnitY() * getAxisUnitScaleY();
        }
        canvas.drawLine(getAxisStartX1(), averageY, getAxisEndX(), averageY, mPaint);

        mPaint.setTextSize(getTextSize());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        // The average's value is drawn right-aligned at the axis end, with its baseline on the
        // average line.
        canvas.drawText(getFormatNumberAxisUnit(cpsStatus.getAverage(), 1), getAxisEndX(), averageY, mPaint);
    }

    /**
     * Only stores the reference, without redrawing. Returns this for chaining.
     */
    public CpsView setCpsStatus(CpsStatus cpsStatus) {
        this.cpsStatus = cpsStatus;
        return this;
    }

    public CpsStatus getCpsStatus() {
        return cpsStatus;
    }

    public String getHintLineText() {
        return hintLineText;
    }

    /**
     * A null or empty value is replaced by the default string at the next draw.
     */
    public CpsView setHintLineText(String hintLineText) {
        this.hintLineText = hintLineText;
        return this;
    }

    public int getHintLineColor() {
        return hintLineColor;
    }

    public CpsView setHintLineColor(int hintLineColor) {
        this.hintLineColor = hintLineColor;
        return this;
    }

    public float getTrendLineWidth() {
        return trendLineWidth;
    }

    public int getTrendLineColor() {
        return trendLineColor;
    }
}
