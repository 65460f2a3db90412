/*
 * Draws the decode thread's latest spectrum as a polyline over a frequency and decibel grid from
 * CoordinateChartView. While UppcThread.isDebugging is true, each onDraw schedules another redraw
 * 300 ms later, so the curve follows new data by itself; once debugging is off the loop ends after
 * the next draw.
 */
package cn.welnetra.uppc.debugs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import cn.welnetra.uppc.threads.UppcThread;

/**
 * 频谱图：横轴频率（0 ~ 24kHz），纵轴幅度（dB），数据取自解码线程最近一段录音
 */
public class SpectrumView extends CoordinateChartView {

    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();

    public SpectrumView(Context context) {
        this(context, null);
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVariables();
    }

    /**
     * The grid spans 12 × 2000 = 24000 Hz, half of UppcThread.SAMPLE_RATE, and 6 × 20 = 120 dB,
     * matching the range computeSpectrum produces.
     */
    @Override
    protected void initVariables() {
        // 横轴 12 格，每格 2000Hz；纵轴 6 格，每格 20dB
        setMaxAxisUnitX(12).setMaxAxisUnitY(6)
                .setAxisUnitScaleX(2000).setAxisUnitScaleY(20)
                .setAxisTypeX(FREQUENCY).setAxisTypeY(NUMBER);
        setGravity(LEFT | BOTTOM);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 定位进行中（调试模式）时自己定时重画，频谱取自解码线程
        if (UppcThread.isDebugging) {
            // Scheduled before the null check so redrawing continues while no spectrum has been
            // computed yet.
            postInvalidateDelayed(300);
        }
        double[] spectrum = UppcThread.getSpectrum();
        if (spectrum == null || spectrum.length == 0) {
            return;
        }
        resetPaintWithAntiAlias(mPaint, true);
        mPaint.setColor(Color.parseColor("#FFFACD"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getPixelForDip(1));
        // Pixels per unit: the pixel size of one grid cell divided by the value that cell
        // represents.
        float pxPerHz = getAxisUnitX() / getAxisUnitScaleX();
        float pxPerDb = getAxisUnitY() / getAxisUnitScaleY();
        float maxY = getMaxAxisUnitY() * getAxisUnitScaleY();
        mPath.reset();
        for (int i = 0; i < spectrum.length; i++) {
            float freq = (float) i * (UppcThread.SAMPLE_RATE / 2f) / spectrum.length;
            // Values are clamped to 0..maxY, here 120 dB, so the curve stays inside the plotting
            // area vertically.
            float db = (float) Math.max(0, Math.min(maxY, spectrum[i]));
            float x = getOriginX() + freq * pxPerHz;
            float y = getOriginY() - db * pxPerDb;
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }
}
