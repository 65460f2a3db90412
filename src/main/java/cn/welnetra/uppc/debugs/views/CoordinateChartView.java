/*
 * Abstract Android view that draws a Cartesian axis frame: axis lines, dashed grid lines at each
 * unit, formatted tick labels, an "O" origin label and two axis captions. Subclasses plot data on
 * top of it. Settings come from XML attributes in the constructor or from chained setters. Each
 * onDraw first calls the subclass hook initVariables. computeXY then derives the origin, axis
 * ends, unit lengths and label anchors from the view size, padding, text metrics and gravity, and
 * the drawing uses those stored fields. Gravity picks a full, half or quarter coordinate system,
 * and the resulting geometry is exposed through getters and protected fields so subclasses can map
 * values to pixels.
 */
package cn.welnetra.uppc.debugs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.welnetra.uppc.R;

/**
 * 直角坐标系View
 * <p>
 * 绘制坐标系为中心坐标系,如果只需要绘制x或y轴可采用1/4或1/2坐标系
 * x y轴都默认单位值为5等份并显示左右坐标值,可指定坐标轴单位等份和是否显示轴等份值
 * 默认单位值为0时x轴每份相距=可用宽度/xMax
 */
public abstract class CoordinateChartView extends View {
    private static final int AXIS_DEFAULT_X_MAX = 5;//设置X轴默认的最大刻度值
    /**
     * Zero is the "not set" marker: computeXY replaces a zero unit length with one derived from
     * the usable length and the tick count.
     */
    private static final float AXIS_DEFAULT_X = 0;//设置X轴默认单位长度
    /**
     * Tick indexes are multiplied by this factor before formatting, so with factor 10 the third
     * tick is labelled 30.
     */
    private static final float AXIS_SCALE_X = 1;//刻度值放大系数：子类显示个数时可用
    private static final int AXIS_DEFAULT_Y_MAX = 5;//设置Y轴默认的最大刻度值
    private static final float AXIS_DEFAULT_Y = 0;//设置Y轴默认单位长度
    private static final float AXIS_SCALE_Y = 1;//刻度值放大系数：子类显示个数时可用
    private static final int AXIS_WIDTH = 2;//设置坐标轴粗细
    private static final float TEXT_SIZE = 12;//设置文字大小
    /**
     * 0x33 sets all four side bits (LEFT 1, RIGHT 2, TOP 16, BOTTOM 32). Gravity is compared by
     * equality against the single sides, CENTER and the four TOP/BOTTOM with LEFT/RIGHT pairs.
     */
    public static final int CENTER = 0x33;//默认原点居中
    public static final int LEFT = 1; //x轴原点居左
    public static final int RIGHT = 2;//x轴原点居右
    public static final int TOP = 16;//y轴原点居上
    public static final int BOTTOM = 32;//y轴原点居下
    /**
     * 数值
     */
    public static final int NUMBER = 0;
    /**
     * 小数
     */
    public static final int DECIMAL = 1;
    /**
     * 时间
     */
    public static final int TIME = 2;
    /**
     * 日期
     */
    public static final int DATE = 3;
    /**
     * 距离m
     */
    public static final int DISTANCE = 4;
    /**
     * 重量g
     */
    public static final int WEIGHT = 5;
    /**
     * 温度
     */
    public static final int TEMP = 6;
    /**
     * 角度
     */
    public static final int ANGLE = 7;
    /**
     * 频率
     */
    public static final int FREQUENCY = 8;
    public static final int MOD_TWO = 2;//对于整数的数据2
    public static final int MOD_THREE = 3;//对于整数的数据3
    public static final int MOD_FIVE = 5;//对于整数的数据5
    public static final int MOD_TEN = 10;//对于整数的数据10
    /**
     * Values for setSameAxis: a positive k makes the y unit k times the x unit, a negative k makes
     * the x unit |k| times the y unit, and 0 leaves both units independent.
     */
    public static final int SAME_AXIS_Y_TO_X_1 = 1;//y轴相同
    public static final int SAME_AXIS_Y_TO_X_2 = 2;//y轴相同
    public static final int SAME_AXIS_Y_TO_X_5 = 5;//y轴相同
    public static final int SAME_AXIS_NORMAL = 0;//不对齐
    public static final int SAME_AXIS_X_TO_Y_1 = -1;//x轴相同
    public static final int SAME_AXIS_X_TO_Y_2 = -2;//x轴相同
    public static final int SAME_AXIS_X_TO_Y_5 = -5;//x轴相同
    /**
     * One paint is shared by every draw step and is reset before each use, so no step inherits
     * another step's colour, alignment or dash effect.
     */
    private Paint mPaint;//画笔
    /**
     * Holds 16 in dp units until the constructor converts it to pixels, or sets it to 0 when
     * axisPadding is false.
     */
    private float padding = 16;//内边距
    private float originX;//原点x坐标
    private float originY;//原点y坐标
    private float axisEndX;//X轴终点x坐标
    private float axisEndY;//Y轴终点y坐标
    private float axisStartX1;//X轴起点x坐标
    private float axisStartY1;//Y轴起点y坐标
    /**
     * Horizontal anchor of the y tick labels, half the padding beside the y axis.
     */
    private float axisUnitValueX;//Y轴刻度值的x坐标
    private float axisUnitValueY;//X轴刻度值的y坐标
    /**
     * Both are recomputed on every draw in computeXY, and onDraw later overwrites textHeight with
     * the descent plus ascent sum.
     */
    protected float textWidth;
    protected float textHeight;
    private int axisColor;//坐标轴颜色
    private float axisWidth;//坐标轴粗细
    /**
     * Pixel length of one tick step, either from the axisUnitX attribute or setter, or derived in
     * computeXY when it is zero.
     */
    private float axisUnitX;//x坐标轴一份的大小
    private float axisUnitY;//y坐标轴一份的大小
    protected float useX;//可用的X轴长度
    protected float useY;//可用的Y轴长度
    private int axisTypeX;//x轴单位类型
    private int axisTypeY;//y轴单位类型
    /**
     * 0 right-aligns labels so they end left of the axis. 1 is set by the right-origin layouts so
     * labels start right of it.
     */
    protected int textAlignmentDirectionX = 0;//X轴文字对齐方向
    protected int textAlignmentDirectionY = 0;//Y轴文字对齐方向
    private float axisUnitScaleX;//x轴显示数据的比例
    private float axisUnitScaleY;//y轴显示数据的比例
    private int maxAxisUnitX;//最大x坐标轴单位分值
    private int maxAxisUnitY;//最大y坐标轴单位分值
    private boolean axisPadding;//设置坐标系X,Y轴是否居中填充，默认true为居中
    private boolean axisUnitDottedLine;//设置坐标系各点线是否用虚线表示,默认true
    private int gravity;//坐标系原点位置
    /**
     * Set to 1 by the TOP layouts, where the y axis grows downward, so the x caption is drawn
     * below the x axis.
     */
    protected int locationGravity = 0;//当前原点定位(中心、1/2坐标系):默认未指定
    /**
     * 1 centres the origin label under the origin (TOP, BOTTOM), 2 puts it beside the y axis on
     * the x axis line (CENTER, LEFT, RIGHT), and any other value puts it at the label corner.
     */
    protected int originXY = 0;//xy都有数据(中心、1/4坐标系):默认未指定
    /**
     * -1 labels only the tick whose index magnitude equals max/2 (integer division). A value above
     * 1 labels only multiples of that value. Anything else labels every tick.
     */
    protected int isYHalf = 0;//当用1/2坐标系绘制时：(定义)在y轴上的值用半轴方式显示
    protected int isXHalf = 0;//当用1/2坐标系绘制时：(定义)在x轴上的值用半轴方式显示
    /**
     * Float field fed from an int setter. Its sign chooses which axis unit is derived from the
     * other in isSameAxisType.
     */
    protected float sameAxisType = 0;//轴数据类型对齐
    private String textAxisX; //网格x轴显示内容
    private String textAxisY; //网格y轴显示内容
    private int textColor;//文字颜色
    private float textSize;//文字的大小


    /**
     * Chains through to the three-argument constructor with no attributes, so every setting takes
     * its default.
     */
    public CoordinateChartView(Context context) {
        this(context, null);
    }

    public CoordinateChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads each styled attribute once, falling back to the class defaults, and recycles the
     * TypedArray once they are all read.
     */
    public CoordinateChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoordinateChartView, defStyleAttr, 0);
        axisColor = ta.getColor(R.styleable.CoordinateChartView_axisColor, ContextCompat.getColor(context, R.color.colorPrimary));
        axisWidth = ta.getDimension(R.styleable.CoordinateChartView_axisWidth, getPixelForDip(AXIS_WIDTH));
        axisTypeX = ta.getInt(R.styleable.CoordinateChartView_axisTypeX, NUMBER);
        axisTypeY = ta.getInt(R.styleable.CoordinateChartView_axisTypeY, NUMBER);
        axisPadding = ta.getBoolean(R.styleable.CoordinateChartView_axisPadding, true);
        // The padding field still holds its 16 dp default at this point, so this converts it to
        // pixels or drops it to 0.
        padding = axisPadding ? getPixelForDip(padding) : 0;//设置的原点位置居中填充内边距
        axisUnitDottedLine = ta.getBoolean(R.styleable.CoordinateChartView_axisUnitDottedLine, true);
        // Zero defaults keep the unit lengths in auto-compute mode until layout is known.
        axisUnitX = ta.getDimension(R.styleable.CoordinateChartView_axisUnitX, 0);
        axisUnitY = ta.getDimension(R.styleable.CoordinateChartView_axisUnitY, 0);
        maxAxisUnitX = ta.getInteger(R.styleable.CoordinateChartView_maxAxisUnitX, AXIS_DEFAULT_X_MAX);
        maxAxisUnitY = ta.getInteger(R.styleable.CoordinateChartView_maxAxisUnitY, AXIS_DEFAULT_Y_MAX);
        textColor = ta.getColor(R.styleable.CoordinateChartView_textColor, ContextCompat.getColor(context, R.color.colorGray));
        textSize = ta.getDimension(R.styleable.CoordinateChartView_textSize, getPixelForSp(TEXT_SIZE));
        textAxisX = ta.getString(R.styleable.CoordinateChartView_textAxisX);
        textAxisY = ta.getString(R.styleable.CoordinateChartView_textAxisY);
        // Null or empty captions become "", so drawText never receives null.
        if (TextUtils.isEmpty(textAxisX)) textAxisX = "";
        if (TextUtils.isEmpty(textAxisY)) textAxisY = "";
        // Defaults to CENTER, the full four-quadrant layout.
        gravity = ta.getInt(R.styleable.CoordinateChartView_coordinatesOriginGravity, CENTER);
        axisUnitScaleX = ta.getFloat(R.styleable.CoordinateChartView_axisUnitScaleX, AXIS_SCALE_X);
        axisUnitScaleY = ta.getFloat(R.styleable.CoordinateChartView_axisUnitScaleY, AXIS_SCALE_Y);
        ta.recycle();
    }

    /**
     * Clears every earlier setting, including a dash path effect, before switching antialiasing on
     * or off.
     */
    protected void resetPaintWithAntiAlias(Paint paint, boolean isAntiAlias) {
        paint.reset();
        paint.setAntiAlias(isAntiAlias);//消除锯齿
    }

    protected float getPixelForDip(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Applies the sp size to a throwaway TextView and reads back the pixel size it resolves.
     */
    protected float getPixelForSp(float value) {
        TextView tvDummy = new TextView(getContext());
        tvDummy.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
        return tvDummy.getTextSize();
    }

    /**
     * Called at the start of every onDraw, before any geometry is computed. Subclasses assign
     * their display state here, such as gravity, half-axis modes or same-axis type.
     */
    protected abstract void initVariables();

    /**
     * Formats a scaled tick value by axis type. The integer types truncate toward zero, so 2.7 as
     * NUMBER gives "2", while DECIMAL and DISTANCE keep one decimal place.
     */
    protected String getFormatNumberAxisUnit(float number, int type) {
        String str;
        switch (type) {
            case NUMBER:
                str = String.format("%d", (int) number);
                break;
            case DECIMAL:
                str = String.format("%.1f", number);
                break;
            case TIME:
                str = String.format("%d'", (int) number);
                break;
            case DATE:
                str = String.format("%d天", (int) number);
                break;
            case DISTANCE:
                str = String.format("%.1fm", number);
                break;
            case WEIGHT:
                str = String.format("%dg", (int) number);
                break;
            case TEMP:
                str = String.format("%d°C", (int) number);
                break;
            case ANGLE:
                str = String.format("%d°", (int) number);
                break;
            case FREQUENCY:
                str = String.format("%dHz", (int) number);
                break;
            // Unknown types fall back to the float's default string form, for example "3.0".
            default:
                str = number + "";
                break;
        }
        return str;
    }

    /**
     * Returns the x tick label for a signed tick index, or "" when the half-axis mode hides that
     * tick.
     */
    protected String getFormatAxisUnitX(float x) {
        //用于设置是否在x轴上的值用半轴方式显示
        if (isXHalf == -1) {
            // With maxAxisUnitX 5, 5 / 2 is 2, so only ticks 2 and -2 get labels.
            if (Math.abs((int) x) == maxAxisUnitX / 2) {
                return getFormatNumberAxisUnit(x * getAxisUnitScaleX(), axisTypeX);
            } else {
                return "";
            }
        } else if (isXHalf > 1) {
            // With isXHalf 2 and ticks 5 to 1, only 4, 2, -4 and -2 are labelled, since the
            // remainder is zero for negative multiples too.
            if (x % isXHalf == 0) {
                return getFormatNumberAxisUnit(x * getAxisUnitScaleX(), axisTypeX);
            } else {
                return "";
            }
        } else {
            return getFormatNumberAxisUnit(x * getAxisUnitScaleX(), axisTypeX);
        }
    }

    /**
     * Same rules as getFormatAxisUnitX, applied to the y axis settings.
     */
    protected String getFormatAxisUnitY(float y) {
        //用于设置是否在y轴上的值用半轴方式显示
        if (isYHalf == -1) {
            if (Math.abs((int) y) == maxAxisUnitY / 2) {
                return getFormatNumberAxisUnit(y * getAxisUnitScaleY(), axisTypeY);
            } else {
                return "";
            }
        } else if (isYHalf > 1) {
            if (y % isYHalf == 0) {
                return getFormatNumberAxisUnit(y * getAxisUnitScaleY(), axisTypeY);
            } else {
                return "";
            }
        } else {
            return getFormatNumberAxisUnit(y * getAxisUnitScaleY(), axisTypeY);
        }
    }

    /**
     * Draws the frame in a fixed order: subclass setup, geometry, the four axis segments, y grid
     * lines with labels and caption, the origin label, then x grid lines with labels and caption.
     * Every draw reads the fields computeXY has just written.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //坐标变量初始化：在调用之前绘制一定要保证各个显示变量的赋值不变原则(与原点位置有关,与画笔、父容器大小响位置关联)
        initVariables();
        canvas.drawColor(Color.TRANSPARENT);
        // Fills originX/Y, the axis ends, unit lengths and label anchors. Every drawing call below
        // uses these values.
        computeXY();//计算原点和x、y最大值
        //绘制坐标系各个轴线
        resetPaintWithAntiAlias(mPaint, true);
        mPaint.setColor(axisColor);
        mPaint.setStrokeWidth(axisWidth);
        // Four segments from the origin. In half and quarter layouts a start or end equals the
        // origin, so that segment has zero length.
        canvas.drawLine(originX, originY, axisEndX, originY, mPaint);//X轴
        canvas.drawLine(originX, originY, originX, axisEndY, mPaint);//Y轴
        // Negative x direction, toward axisStartX1.
        canvas.drawLine(originX, originY, axisStartX1, originY, mPaint);//X轴反向
        canvas.drawLine(originX, originY, originX, axisStartY1, mPaint);//Y轴反向

        //绘制各个轴线的坐标值刻度及虚线
        for (int j = maxAxisUnitY; j > 0; j--) {//y轴坐标
            resetPaintWithAntiAlias(mPaint, true);
            if (axisUnitDottedLine) {//设置线为虚线样式
                // The view is put on a software layer before the dash effect is applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
                }
                DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 5}, 0);
                mPaint.setPathEffect(dashPathEffect);
            }
            // Zero means "no line on this side". The gravity checks below assign only the sides
            // the layout uses, for example only YUp for BOTTOM layouts.
            float YUp = 0, YDown = 0;
            if ((gravity == BOTTOM) | (gravity == (BOTTOM | LEFT)) | (gravity == (BOTTOM | RIGHT))) {
                YUp = originY - axisUnitY * j;
            }
            if ((gravity == TOP) | (gravity == (TOP | LEFT)) | (gravity == (TOP | RIGHT))) {
                YDown = originY + axisUnitY * j;
            }
            if ((gravity == CENTER) | (gravity == LEFT) | (gravity == RIGHT)) {//绘制x轴的上下两边同步Y轴刻度线
                YUp = originY - axisUnitY * j;
                YDown = originY + axisUnitY * j;
            }
            // Grid lines span the whole x extent, from axisStartX1 to axisEndX.
            if (YUp != 0) {
                canvas.drawLine(axisStartX1, YUp, axisEndX, YUp, mPaint);//上方轴线
            }
            if (YDown != 0) {
                canvas.drawLine(axisStartX1, YDown, axisEndX, YDown, mPaint);//下方轴线
            }
            //绘制各个轴线的坐标刻度值
            resetPaintWithAntiAlias(mPaint, true);
            mPaint.setColor(axisColor);
            mPaint.setTextSize(textSize);
            // Right-aligned text ends at axisUnitValueX, half the padding left of the y axis.
            if (textAlignmentDirectionY == 0) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
            }
            Paint.FontMetrics fms2 = mPaint.getFontMetrics();
            // Ascent is negative, so this is descent minus the ascent's magnitude. With ascent -11
            // and descent 3 it is -8, and the dY below moves the baseline down 4 px to centre the
            // text on the grid line.
            textHeight = fms2.descent + fms2.ascent;
            if (YUp != 0) {
                // Upper ticks show positive indexes and lower ticks show negated ones.
                float dY = YUp - textHeight / 2;//绘制时坐标从底向上，而实际中向上为负数
                canvas.drawText(getFormatAxisUnitY(j), axisUnitValueX, dY, mPaint);//Y轴上方数值
            }
            if (YDown != 0) {
                float dY = YDown - textHeight / 2;//绘制时坐标从底向上，而实际中向上为负数
                canvas.drawText(getFormatAxisUnitY(-j), axisUnitValueX, dY, mPaint);//Y轴下方数值
            }
            // The y caption is drawn only once, at the outermost tick, on the upper side when that
            // side exists.
            if (j == maxAxisUnitY) {//绘制附加文字
                resetPaintWithAntiAlias(mPaint, true);
                mPaint.setTextSize(textSize);
                mPaint.setColor(textColor);
                // Placed half the padding right of the y axis, or left of it with right alignment
                // for right-origin layouts.
                float dX = originX + padding / 2;
                if (textAlignmentDirectionY == 1) {
                    dX = originX - padding / 2;
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                }
                if (YUp != 0) {
                    canvas.drawText(textAxisY, dX, YUp, mPaint);//绘制Y轴左侧上方文字
                } else if (YDown != 0) {
                    canvas.drawText(textAxisY, dX, YDown, mPaint);//绘制Y轴左侧下方文字
                }
            }
        }

        //绘制x轴原点数值
        resetPaintWithAntiAlias(mPaint, true);
        mPaint.setColor(axisColor);
        mPaint.setTextSize(textSize);
        if (textAlignmentDirectionY == 0) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
        }
        // Picks the origin label position from the flag computeXY set for this gravity.
        if (originXY == 1) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("O", originX, axisUnitValueY, mPaint);
        } else if (originXY == 2) {
            // Reuses the textHeight value from the y loop to centre "O" vertically on the x axis.
            float dY = originY - textHeight / 2;//绘制时坐标从底向上，而实际中向上为负数
            canvas.drawText("O", axisUnitValueX, dY, mPaint);
        } else {
            // Quarter layouts place "O" at the corner where the y label column meets the x label
            // row.
            canvas.drawText("O", axisUnitValueX, axisUnitValueY, mPaint);
        }
        for (int i = maxAxisUnitX; i > 0; i--) {//x轴坐标
            resetPaintWithAntiAlias(mPaint, true);
            if (axisUnitDottedLine) {//设置线为虚线样式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);
                }
                DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 3}, 0);
                mPaint.setPathEffect(dashPathEffect);
            }
            // Same zero-means-absent scheme as the y loop: left-origin layouts fill only XRight
            // and right-origin layouts only XLeft.
            float XRight = 0, XLeft = 0;
            if ((gravity == LEFT) | (gravity == (BOTTOM | LEFT)) | (gravity == (TOP | LEFT))) {
                XRight = originX + axisUnitX * i;
            }
            if ((gravity == RIGHT) | (gravity == (BOTTOM | RIGHT)) | (gravity == (TOP | RIGHT))) {
                XLeft = originX - axisUnitX * i;
            }
            if ((gravity == CENTER) | (gravity == BOTTOM) | (gravity == TOP)) {
                XRight = originX + axisUnitX * i;
                XLeft = originX - axisUnitX * i;
            }
            if (XRight != 0) {
                // Vertical grid lines span the whole y extent, from axisStartY1 to axisEndY.
                canvas.drawLine(XRight, axisStartY1, XRight, axisEndY, mPaint);//右方轴线
            }
            if (XLeft != 0) {
                canvas.drawLine(XLeft, axisStartY1, XLeft, axisEndY, mPaint);//左方轴线
            }
            //绘制各个轴线的坐标刻度值
            resetPaintWithAntiAlias(mPaint, true);
            mPaint.setColor(axisColor);
            mPaint.setTextSize(textSize);
            // X tick labels are centred under their grid line on the row at axisUnitValueY.
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (XRight != 0) {
                canvas.drawText(getFormatAxisUnitX(i), XRight, axisUnitValueY, mPaint);//X轴右方数值
            }
            if (XLeft != 0) {
                canvas.drawText(getFormatAxisUnitX(-i), XLeft, axisUnitValueY, mPaint);//X轴左侧数值
            }
            // The x caption is drawn only once, at the outermost tick, using a local full line
            // height that shadows the field.
            if (i == maxAxisUnitX) {//绘制附加文字
                resetPaintWithAntiAlias(mPaint, true);
                mPaint.setTextSize(textSize);
                mPaint.setColor(textColor);
                Paint.FontMetrics fms1 = mPaint.getFontMetrics();
                float textHeight = fms1.bottom - fms1.top;
                // Above the x axis by default. TOP layouts move it below, because their grid grows
                // downward.
                float dY = originY - textHeight + padding / 2;
                if (locationGravity == 1) {
                    dY = originY + textHeight + padding / 2;
                }
                // Right alignment makes the caption end at the outermost tick. Right-origin
                // layouts leave it left-aligned so it starts there.
                if (textAlignmentDirectionX == 0) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                }
                if (XRight != 0) {
                    canvas.drawText(textAxisX, XRight, dY, mPaint);//X轴右方附文字
                } else if (XLeft != 0) {
                    canvas.drawText(textAxisX, XLeft, dY, mPaint);//X轴左方附文字
                }
            }
        }
    }

    /**
     * 计算各个坐标点以构建坐标系
     */
    private void computeXY() {
        // Text metrics come first because label width and height set both the usable lengths and
        // the origin offsets.
        resetPaintWithAntiAlias(mPaint, true);
        mPaint.setTextSize(textSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        textHeight = fm.bottom - fm.top;
        // The label width is measured from the y label for the largest tick, so it is 0 when a
        // half-axis mode hides that label.
        textWidth = mPaint.measureText(getFormatAxisUnitY(maxAxisUnitY));
        // Example: width 400, padding 32 px and label width 20 give useX = 400 - 104 = 296.
        useX = getWidth() - (padding + textWidth) * 2;//去除左右文本可用的x轴宽度
        useY = getHeight() - (padding + textHeight) * 2;//去除上下文本可用的y轴高度

        // A gravity matching none of these cases leaves every coordinate at its previous value,
        // all zero before the first draw.
        switch (gravity) {
            case CENTER://全坐标定位
                // Full layouts split the usable length over both sides: 296 / (2 * 5) = 29.6 px
                // per x unit when no unit is set.
                initAxisUnitX(2);
                initAxisUnitY(2);
                // Integer division before widening, so width 401 gives originX 200.
                originX = getWidth() / 2;
                originY = getHeight() / 2;
                axisEndX = originX + axisUnitX * maxAxisUnitX;
                axisEndY = originY - axisUnitY * maxAxisUnitY;
                axisStartX1 = originX - axisUnitX * maxAxisUnitX;
                axisStartY1 = originY + axisUnitY * maxAxisUnitY;
                axisUnitValueX = originX - padding / 2;
                axisUnitValueY = originY + padding / 2 + textHeight;
                // The flag and alignment fields are only assigned in some cases and never cleared
                // here, so cases that don't assign them keep earlier values.
                originXY = 2;
                break;
            case LEFT:
                initAxisUnitX(1);
                initAxisUnitY(2);
                originX = padding + textWidth;
                originY = getHeight() / 2;
                axisEndX = originX + axisUnitX * maxAxisUnitX;
                axisEndY = originY - axisUnitY * maxAxisUnitY;
                axisStartX1 = originX;
                axisStartY1 = originY + axisUnitY * maxAxisUnitY;
                axisUnitValueX = originX - padding / 2;
                axisUnitValueY = originY + padding / 2 + textHeight;
                originXY = 2;
                break;
            case RIGHT:
                initAxisUnitX(1);
                initAxisUnitY(2);
                originX = getWidth() - (padding + textWidth);
                originY = getHeight() / 2;
                axisEndX = originX;
                axisEndY = originY - axisUnitY * maxAxisUnitY;
                axisStartX1 = originX - axisUnitX * maxAxisUnitX;
                axisStartY1 = originY + axisUnitY * maxAxisUnitY;
                axisUnitValueX = originX + padding / 2;
                axisUnitValueY = originY + padding / 2 + textHeight;
                // With the origin at the right, labels and captions sit to the right of the y
                // axis.
                textAlignmentDirectionY = 1;
                originXY = 2;
                textAlignmentDirectionX = 1;
                break;
            case TOP:
                initAxisUnitX(2);
                initAxisUnitY(1);
                originX = getWidth() / 2;
                originY = padding + textHeight;
                axisEndX = originX + axisUnitX * maxAxisUnitX;
                axisEndY = originY;
                axisStartX1 = originX - axisUnitX * maxAxisUnitX;
                axisStartY1 = originY + axisUnitY * maxAxisUnitY;
                axisUnitValueX = originX - padding / 2;
                axisUnitValueY = originY - padding / 2;
                originXY = 1;
                // Tells the x caption code that y grows downward in this layout.
                locationGravity = 1;
                break;
            case BOTTOM:
                initAxisUnitX(2);
                initAxisUnitY(1);
                originX = getWidth() / 2;
                originY = getHeight() - (padding + textHeight);
                axisEndX = originX + axisUnitX * maxAxisUnitX;
                axisEndY = originY - axisUnitY * maxAxisUnitY;
                axisStartX1 = originX - axisUnitX * maxAxisUnitX;
                axisStartY1 = originY;
                axisUnitValueX = originX - padding / 2;
                axisUnitValueY = originY + padding / 2 + textHeight;
                originXY = 1;
                break;
            // Quarter layouts use the whole usable length for one side: 296 / 5 = 59.2 px per
            // unit.
            case TOP | LEFT:
                initAxisUnitForXY();
                originX = textWidth + padding;
                originY = padding + textHeight;
                axisEndX = originX + axisUnitX * maxAxisUnitX;
                axisEndY = originY;
                axisStartX1 = originX;
                axisStartY1 = originY + axisUnitY * maxAxisUnitY;
                axisUnitValueX = originX - padding / 2;
                axisUnitValueY = originY - padding / 2;
                locationGravity = 1;
                break;
            case TOP | RIGHT:
                initAxisUnitForXY();
                originX = getWidth() - padding - textWidth;
                originY = padding + textHeight;
                axisEndX = originX;
                axisEndY = originY;
                axisStartX1 = originX - axisUnitX * maxAxisUnitX;
                axisStartY1 = originY + axisUnitY * maxAxisUnitY;
                axisUnitValueX = originX + padding / 2;
                axisUnitValueY = originY - padding / 2;
                textAlignmentDirectionY = 1;
                textAlignmentDirectionX = 1;
                locationGravity = 1;
                break;
            case BOTTOM | LEFT:
                initAxisUnitForXY();
                originX = padding + textWidth;
                originY = getHeight() - (padding + textHeight);
                axisEndX = originX + axisUnitX * maxAxisUnitX;
                axisEndY = originY - axisUnitY * maxAxisUnitY;
                axisStartX1 = originX;
                axisStartY1 = originY;
                axisUnitValueX = originX - padding / 2;
                axisUnitValueY = originY + padding / 2 + textHeight;
                break;
            case BOTTOM | RIGHT:
                initAxisUnitForXY();
                originX = getWidth() - (padding + textWidth);
                originY = getHeight() - (padding + textHeight);
                axisEndX = originX;
                axisEndY = originY - axisUnitY * maxAxisUnitY;
                axisStartX1 = originX - axisUnitX * maxAxisUnitX;
                axisStartY1 = originY;
                axisUnitValueX = originX + padding / 2;
                axisUnitValueY = originY + padding / 2 + textHeight;
                textAlignmentDirectionY = 1;
                textAlignmentDirectionX = 1;
                break;
        }
    }

    /**
     * Derives both units from one-sided lengths when they are unset, then applies the same-axis
     * ratio to one of them.
     */
    protected void initAxisUnitForXY() {//用于xy轴单位的初始化
        // The result is stored back into the field, so after the first draw it is non-zero and
        // later draws keep it instead of recomputing.
        axisUnitX = axisUnitX == 0 ? (float) Math.abs(useX / maxAxisUnitX) : axisUnitX;
        axisUnitY = axisUnitY == 0 ? (float) Math.abs(useY / maxAxisUnitY) : axisUnitY;
        isSameAxisType();//设置y轴和x轴相等
    }

    /**
     * Overwrites one unit with a multiple of the other. With type 2 and an x unit of 20 px, the y
     * unit becomes 40 px. With type -5 and a y unit of 10 px, the x unit becomes 50 px.
     */
    private void isSameAxisType() {//用于设置y轴和x轴相等
        if (sameAxisType > 0) {//y轴与x等量数据时
            axisUnitY = axisUnitX * sameAxisType;
        } else if (sameAxisType < 0) {
            axisUnitX = axisUnitY * Math.abs(sameAxisType);
        }
    }

    /**
     * 初始化x轴单位,单位值计算不一样时使用
     *
     * @param unit 单位数
     */
    protected void initAxisUnitX(int unit) {
        // unit is the number of sides the axis extends over: 2 for full axes, 1 for half axes.
        axisUnitX = axisUnitX == 0 ? (float) Math.abs(useX / (unit * maxAxisUnitX)) : axisUnitX;
        // Only a positive type is applied here, because x is computed first and the y unit is then
        // taken from it. initAxisUnitY then sees a non-zero y unit and keeps it.
        if (sameAxisType > 0) {
            isSameAxisType();
        }
    }

    /**
     * 初始化y轴单位,单位值计算不一样时使用
     *
     * @param unit 单位数
     */
    protected void initAxisUnitY(int unit) {
        axisUnitY = axisUnitY == 0 ? (float) Math.abs(useY / (unit * maxAxisUnitY)) : axisUnitY;
        // A negative type is handled here, after y is known, so the x unit is rewritten from it.
        if (sameAxisType < 0) {
            isSameAxisType();
        }
    }

    public int getGravity() {
        return gravity;
    }

    public CoordinateChartView setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public float getSameAxisType() {
        return sameAxisType;
    }

    /**
     * None of the setters calls invalidate, so a change appears on the next draw.
     */
    public CoordinateChartView setSameAxis(int sameAxisType) {
        this.sameAxisType = sameAxisType;
        return this;
    }

    public int getAxisTypeX() {
        return axisTypeX;
    }

    public CoordinateChartView setAxisTypeX(int axisTypeX) {
        this.axisTypeX = axisTypeX;
        return this;
    }

    public int getAxisTypeY() {
        return axisTypeY;
    }

    public CoordinateChartView setAxisTypeY(int axisTypeY) {
        this.axisTypeY = axisTypeY;
        return this;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public CoordinateChartView setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        return this;
    }

    public float getAxisWidth() {
        return axisWidth;
    }

    public CoordinateChartView setAxisWidth(float axisWidth) {
        this.axisWidth = axisWidth;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public CoordinateChartView setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    public CoordinateChartView setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * 设置是否为填充方式
     */
    public CoordinateChartView isPadding(boolean axisPadding) {
        // Recomputes only when the flag changes. It restores the 16 dp default or 0, which
        // replaces any value given to setPadding.
        if (this.axisPadding != axisPadding) {
            padding = axisPadding ? getPixelForDip(16) : 0;//与构造时的默认内边距一致
        }
        this.axisPadding = axisPadding;
        return this;
    }

    /**
     * 设置坐标刻度是否用虚线,默认虚线
     *
     * @param axisUnitDottedLine true：虚线，false：实线
     */
    public CoordinateChartView isAxisUnitDottedLine(boolean axisUnitDottedLine) {
        this.axisUnitDottedLine = axisUnitDottedLine;
        return this;
    }

    /**
     * 获取x轴最大值刻度数
     */
    public int getMaxAxisUnitX() {
        return maxAxisUnitX;
    }

    /**
     * 设置x轴最大值刻度数
     */
    public CoordinateChartView setMaxAxisUnitX(int maxAxisUnitX) {
        // Rejecting non-positive counts keeps the unit divisions in computeXY working on a
        // positive count.
        if (maxAxisUnitX <= 0) throw new IllegalArgumentException("maxAxisUnitX can not is 0 or less than 0");
        this.maxAxisUnitX = maxAxisUnitX;
        return this;
    }

    /**
     * 获取y轴最大值刻度数
     */
    public int getMaxAxisUnitY() {
        return maxAxisUnitY;
    }

    /**
     * 设置y轴最大值刻度数
     */
    public CoordinateChartView setMaxAxisUnitY(int maxAxisUnitY) {
        if (maxAxisUnitY <= 0) throw new IllegalArgumentException("maxAxisUnitY can not is 0 or less than 0");
        this.maxAxisUnitY = maxAxisUnitY;
        return this;
    }

    /**
     * 获取由此控件提供的X轴显示（比例）系数
     */
    public float getAxisUnitScaleX() {
        return axisUnitScaleX;
    }

    /**
     * 设置由此控件提供的X轴显示（比例）系数
     */
    public CoordinateChartView setAxisUnitScaleX(float scale) {
        // Non-positive factors fall back to 1, which leaves tick labels unscaled.
        this.axisUnitScaleX = scale <= 0 ? 1 : scale;
        return this;
    }

    /**
     * 获取由此控件提供的Y轴显示（比例）系数
     */
    public float getAxisUnitScaleY() {
        return axisUnitScaleY;
    }

    /**
     * 设置由此控件提供的Y轴显示（比例）系数
     */
    public CoordinateChartView setAxisUnitScaleY(float scale) {
        this.axisUnitScaleY = scale <= 0 ? 1 : scale;
        return this;
    }

    public float getAxisUnitX() {
        return axisUnitX;
    }

    /**
     * 设置x轴单位值(dp),不能为0
     */
    public CoordinateChartView setAxisUnitX(float axisUnitX) {
        // Zero is refused because it is the auto-compute marker. The value is taken as dp, made
        // positive and stored in pixels.
        if (axisUnitX == 0) throw new IllegalArgumentException("axisUnitX value can not is 0");
        this.axisUnitX = getPixelForDip(Math.abs(axisUnitX));
        return this;
    }

    public float getAxisUnitY() {
        return axisUnitY;
    }

    /**
     * 设置y轴单位值(dp),不能为0
     */
    public CoordinateChartView setAxisUnitY(float axisUnitY) {
        if (axisUnitY == 0) throw new IllegalArgumentException("axisUnitY value can not is 0");
        this.axisUnitY = getPixelForDip(Math.abs(axisUnitY));
        return this;
    }

    /**
     * 获取X轴文本提示内容
     */
    public String getTextAxisX() {
        return textAxisX;
    }

    /**
     * 设置X轴文本提示
     */
    public CoordinateChartView setTextAxisX(String textAxisX) {
        if (textAxisX == null) throw new IllegalArgumentException("textAxisX can not is null");
        this.textAxisX = textAxisX;
        return this;
    }

    /**
     * 获取Y轴文本提示内容
     */
    public String getTextAxisY() {
        return textAxisY;
    }

    /**
     * 设置Y轴文本提示
     */
    public CoordinateChartView setTextAxisY(String textAxisY) {
        if (textAxisY == null) throw new IllegalArgumentException("textAxisY is null");
        this.textAxisY = textAxisY;
        return this;
    }

    /**
     * The geometry getters return values from the most recent computeXY, so they are zero before
     * the first draw.
     */
    public float getOriginX() {
        return originX;
    }


    public float getOriginY() {
        return originY;
    }

    /**
     * 获取x轴末端的X坐标
     */
    public float getAxisEndX() {
        return axisEndX;
    }

    /**
     * 获取y轴末端的Y坐标
     */
    public float getAxisEndY() {
        return axisEndY;
    }

    /**
     * 获取x轴起点X坐标
     */
    public float getAxisStartX1() {
        return axisStartX1;
    }

    /**
     * 获取y轴起点Y坐标
     */
    public float getAxisStartY1() {
        return axisStartY1;
    }

    public float getAxisUnitValueX() {
        return axisUnitValueX;
    }

    public float getAxisUnitValueY() {
        return axisUnitValueY;
    }

    /**
     * See the isYHalf field for how -1, values above 1 and other values change which y labels
     * show.
     */
    public CoordinateChartView setIsYHalf(int isYHalf) {
        this.isYHalf = isYHalf;
        return this;
    }

    public CoordinateChartView setIsXHalf(int isXHalf) {
        this.isXHalf = isXHalf;
        return this;
    }

    /**
     * Takes pixels directly and leaves the axisPadding flag unchanged.
     */
    public CoordinateChartView setPadding(float padding) {
        this.padding = padding;
        return this;
    }
}
