package com.rentato.shiningwhitelibrary.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.rentato.shiningwhitelibrary.utils.UiUtils;

/**
 * The type New refresh view.
 */
public class NewRefreshView extends View {
    /**
     * The constant viewAngle.
     */
    public static final float viewAngle = 150.0f;

    /**
     * The Start angle.
     * 圆起始位置
     */
    private float startAngle = 270.0f;
    /**
     * The Speed.
     * 速度
     */
    private float speed = 10.0f;
    /**
     * The Angle speed.
     * 角速度
     */
    private float angleSpeed = 10.0f;

    /**
     * The Angle.
     * 角宽度
     */
    private float angle = 1.0f;

    /**
     * The Paint.
     * 内容画笔
     */
    private Paint paint;

    /**
     * The Background paint.
     * 背景画笔
     */
    private Paint backgroundPaint;

    /**
     * The Oval.
     * 圆形区域
     */
    private RectF oval;

    /**
     * The Radius.
     * 半径
     */
    private float radius = 0.0f;
    /**
     * The Is first draw.
     * 第一次绘制
     */
    private boolean isFirstDraw = true;

    /**
     * The Is run.
     * 是否进行动画
     */
    private boolean isRun = false;

    /**
     * Bound to the Looper of the constructing thread; it drives the spin frames.
     */
    private Handler handler = new Handler();

    /**
     * Reposts itself every 15 ms before invalidating, so frames continue until stopRun removes the
     * callback.
     */
    private Runnable runAnim = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(runAnim, 15);
            postInvalidate();
        }
    };

    /**
     * The Context.
     * 上下文对象
     */
    private Context context;

    /**
     * Instantiates a new View.
     *
     * @param context the context
     */
    public NewRefreshView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    /**
     * Instantiates a new View.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public NewRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    /**
     * Instantiates a new View.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public NewRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
    }

    /**
     * Init paint.
     * 初始化画笔
     */
    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(4.0f);
        paint.setStyle(Paint.Style.STROKE);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#eeeeee"));
        backgroundPaint.setStrokeWidth(4.0f);
        backgroundPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // Half the width minus 2 dp. Only the width is used, and the arc is centred in the view.
        radius = width / 2 - UiUtils.dp2px(context, 2);

        // A square of side 2 * radius around the view centre. It is null until the first measure,
        // and onDraw relies on it.
        oval = new RectF((width / 2) - radius, (height / 2) - radius, ((width / 2) - radius) + radius * 2, (height / 2) - radius + radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full grey circle is drawn on every frame, under the red arc.
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);  //先画灰色的圆弧背景

        // Keeps startAngle in [0, 360) during spinning, so the second branch below only matches
        // [270, 360).
        if (startAngle >= 360.0f) {
            startAngle = startAngle % 360.0f;
        }
        // Between 120 and 270 degrees the arc shrinks by angleSpeed per frame, down to a minimum
        // of 1. Its end stays fixed at 271.
        if (startAngle > (270.0f - viewAngle) && startAngle < 270.0f) {
            angle -= isRun ? angleSpeed : 0.0f;
            if (angle <= 0.0f) {
                angle = 1.0f;
            }
            canvas.drawArc(oval, 270.0f - angle, 1.0f + angle, false, paint);
            startAngle += isRun ? angleSpeed : 0.0f;

        } else if (startAngle >= 270.0f && startAngle < (270.0f + viewAngle)) {
            // The arc grows from startAngle by angleSpeed. startAngle only advances once the arc
            // is capped at viewAngle.
            angle += isRun ? angleSpeed : 0.0f;
            if (angle > viewAngle) {
                angle = viewAngle;
                startAngle += speed;
            }
            canvas.drawArc(oval, startAngle, angle, false, paint);
        } else {
            // Everywhere else a fixed 150-degree arc rotates by speed per frame.
            canvas.drawArc(oval, startAngle, viewAngle, false, paint);
            startAngle += isRun ? speed : 0.0f;
        }
    }

    /**
     * Sets current process.
     * 设置位置
     *
     * @param progress the progress
     */
    public void setCurrentProgress(int progress) {
        // Progress is wrapped modulo 510 (360 + viewAngle). Examples: 300 gives a 30-degree arc
        // from 270; 200 gives a 70-degree arc ending at 270; 500 gives a 150-degree arc from 350;
        // 780 wraps to 270 and draws no arc.
        startAngle = (float) progress;
        if (startAngle >= 360.0f + viewAngle) {
            startAngle = startAngle % (360.0f + viewAngle);
        }
        if (startAngle > 270.0f - viewAngle && startAngle < 270.0f) {
            angle = 270.0f - startAngle;
        } else if (startAngle >= 270.0f && startAngle < 270.0f + viewAngle) {
            angle = startAngle - 270.0f;
            startAngle = 270.0f;
        } else if (startAngle >= 270.0f + viewAngle && startAngle < 360.0f + viewAngle) {
            angle = viewAngle;
            startAngle = startAngle - viewAngle;
        } else {
            // The range 0 to 120 gets a full 150-degree arc from startAngle.
            angle = viewAngle;
        }

        // invalidate() must be called on the UI thread.
        invalidate();
    }

    /**
     * 开始执行动画
     */
    public void startRun() {
        // Any pending frame is removed first, so only one runAnim chain is ever queued.
        if (isRun()) {
            stopRun();
        }
        // Starts at 271 with a full arc. The first frame then hits the cap and rotates at once.
        startAngle = 271.0f;
        angle = viewAngle;
        isRun = true;
        handler.post(runAnim);
    }

    /**
     * 开始执行动画
     *
     * @param fromStartAngle 起始角度
     */
    public void startRun(float fromStartAngle) {

        if (isRun()) {
            stopRun();
        }
        startAngle = fromStartAngle;
        angle = viewAngle;
        isRun = true;
        handler.post(runAnim);
    }


    public void stopRun() {
        isRun = false;
        // Removes the next queued frame; a frame already drawing still finishes.
        handler.removeCallbacks(runAnim);
    }

    public boolean isRun() {
        return isRun;
    }

    /**
     * 获取执行速度
     *
     * @return 执行速度 speed
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * 设置执行速度
     *
     * @param speed 执行速度
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Gets angle speed. 变化速度
     *
     * @return the angle speed
     */
    public float getAngleSpeed() {
        return angleSpeed;
    }

    /**
     * Sets angle speed. 变化速度
     *
     * @param angleSpeed the angle speed
     */
    public void setAngleSpeed(float angleSpeed) {
        this.angleSpeed = angleSpeed;
    }

    /**
     * Gets paint.
     *
     * @return the paint
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     * Sets paint. 设置画笔
     *
     * @param paint the paint
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * Gets oval.
     * 获取区域大小
     *
     * @return the oval
     */
    public RectF getOval() {
        return oval;
    }

    /**
     * Sets oval. 设置区域大小
     *
     * @param oval the oval
     */
    public void setOval(RectF oval) {
        this.oval = oval;
    }

    /**
     * Gets radius. 获取半径
     *
     * @return the radius
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Sets radius. 设置半径
     *
     * @param radius the radius
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

}
