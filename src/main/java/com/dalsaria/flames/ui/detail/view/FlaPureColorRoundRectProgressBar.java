/*
 * Draws a pill or rounded-rectangle button whose fill grows from left to right with progress, with
 * a centred label on top. onDraw paints in layers: the unfilled background, then the clipped
 * progress fill, then the text. All layers share one Paint and one RectF, and each step resets
 * them before drawing. The colour, progress and text setters invalidate the view, while the alpha,
 * corner, initial-colour and text style setters take effect only on the next redraw.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalsaria.flames.install.ScreenUtil;
import com.dalsaria.gonzalez.view.GonView;

/**
 * Sentinels: progress starts at -1 and maxProgress at 0, so only the background is drawn until
 * setProgress is called, and a maxProgress of 0 skips the fill layer and its division. A
 * cornerRadius of -1 gives a pill whose radius is half the height; any other value is scaled
 * through ScreenUtil. An initColor of -1 means unset, and because -1 is the int 0xFFFFFFFF, opaque
 * white cannot serve as an initial colour. A colorAlpha of -1 keeps the colour's own alpha; other
 * values are fractions multiplied by 255.
 */
public class FlaPureColorRoundRectProgressBar extends GonView {
    // 画笔
    private Paint paint;
    // 显示的矩形
    private RectF rect;
    // 前景色颜色
    private int frontColor;
    // 背景色颜色
    private int backColor;
    // 当前进度
    private float progress = -1;
    // 最大进度
    private float maxProgress = 0;
    // 进度文字显示颜色
    private int textColor = 0;
    // 进度条圆角度数
    private int cornerRadius = -1;
    // 文本大小 默认17
    private int textSize = 17;
    // 进度条显示的文字
    private String text = "";
    // 初始颜色
    private int initColor = -1;
    // 设置颜色透明度
    private float colorAlpha = -1;

    public FlaPureColorRoundRectProgressBar(Context context) {
        super(context);
        initView();
        initPaint();
    }

    public FlaPureColorRoundRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initPaint();
    }

    private void initView() {

    }

    /**
     * The same rect is reused by every drawing step, which is why each step rewrites all four
     * edges.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);    //消除锯齿
        paint.setFilterBitmap(true);
        rect = new RectF();
    }

    /**
     * 设置进度条进度
     *
     * @param progress    当前进度
     * @param maxProgress 最大进度
     */
    public void setProgress(float progress, float maxProgress) {
        // Values are not clamped. Any progress at or above maxProgress draws the full-bar state,
        // and a progress of 0 or below draws the initial colour when one is set.
        this.progress = progress;
        this.maxProgress = maxProgress;
        invalidate();
    }

    //获取进度条R
    public int getCornerR() {
        return cornerRadius;
    }


    //获取初始颜色
    public int getInitColor() {
        return initColor;
    }

    // 获取按钮显示的文字
    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1 画背景如果progress前景进度条还没填满
        if (progress < maxProgress) {
            //1.1 设置了初始颜色且没有进度
            if (initColor != -1 && progress <= 0) {
                // The shape is inset one pixel on each side. The initial colour appears only while
                // nothing has been filled.
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                paint.setColor(initColor);
                if (colorAlpha != -1){
                    paint.setAlpha((int) (colorAlpha * 255));
                }
                if (cornerRadius == -1) {
                    // Integer division: a view 41 pixels high gets a 20-pixel radius.
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, ScreenUtil.scaleWidth(cornerRadius), ScreenUtil.scaleHeight(cornerRadius), paint);
                }
                // Undoes the alpha override so the fill and text layers paint opaque.
                if (colorAlpha != -1) {
                    paint.setAlpha(255);
                }
                //1.2 其他情况画背景色
            } else {
                // Once any progress exists, or when no initial colour is set, the unfilled area
                // shows backColor.
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                paint.setColor(backColor);
                if (cornerRadius == -1) {
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, ScreenUtil.scaleWidth(cornerRadius), ScreenUtil.scaleHeight(cornerRadius), paint);
                }
            }
        }
        // 2 画进度条
        if (maxProgress != 0) {
            //2.1 画进度条(进度条不满的时候)
            if (progress < maxProgress) {
                //画保存于恢复
                canvas.save();
                // The whole rounded shape is drawn but clipped at width × progress / maxProgress.
                // The left end keeps its rounding and the right edge is cut straight. For example,
                // width 200, progress 30 and max 100 clip at x = 60. save and restore keep the
                // clip from affecting the text.
                paint.setColor(frontColor);
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                canvas.clipRect(0, 0, getWidth() * progress / maxProgress, getHeight(), Region.Op.INTERSECT);
                if (cornerRadius == -1) {
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, ScreenUtil.scaleWidth(cornerRadius), ScreenUtil.scaleHeight(cornerRadius), paint);
                }
                canvas.restore();
                //2.2 进度条已满
            } else {
                //2.2.1 设置了初始颜色
                if (initColor != -1) {
                    // At or past maxProgress the bar is one solid shape in the initial colour, or
                    // in frontColor when none is set. colorAlpha is not applied here.
                    paint.setColor(initColor);
                    rect.left = 1;
                    rect.top = 1;
                    rect.right = getWidth() - 1;
                    rect.bottom = getHeight() - 1;
                    if (cornerRadius == -1) {
                        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                    } else {
                        canvas.drawRoundRect(rect, ScreenUtil.scaleWidth(cornerRadius), ScreenUtil.scaleHeight(cornerRadius), paint);
                    }
                    //2.2.2 没有初始颜色时使用前景色
                } else {
                    paint.setColor(frontColor);
                    rect.left = 1;
                    rect.top = 1;
                    rect.right = getWidth() - 1;
                    rect.bottom = getHeight() - 1;
                    if (cornerRadius == -1) {
                        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                    } else {
                        canvas.drawRoundRect(rect, ScreenUtil.scaleWidth(cornerRadius), ScreenUtil.scaleHeight(cornerRadius), paint);
                    }
                }

            }

        }
        // 3 画进度条上面的文字
        if (!TextUtils.isEmpty(text)) {
            // The size must be set before measureText, which reads this same Paint.
            paint.setTextSize(ScreenUtil.scaleSize(textSize));
            paint.setColor(textColor);
            int x = measureText(text);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Baseline for vertical centring, where top is negative. With height 60, top -30 and
            // bottom 8, the baseline is (60 - 8 + 30) / 2 = 41.
            int dy = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2; // 居中显示
            canvas.drawText(text, (getWidth() - x) / 2, dy, paint);
        }
    }

    /**
     * 设置背景颜色
     *
     * @param backColor 颜色
     */
    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    //设置进度条背景色透明度
    public void setColorAlph(float colorAlpha) {
        // Does not invalidate, so a change shows only on the next draw.
        this.colorAlpha = colorAlpha;
    }

    //设置进度条的R
    public void setCornerR(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    //设置前景色
    public void setFrontColor(int frontColor) {
        this.frontColor = frontColor;
        invalidate();
    }

    // 设置初始颜色
    public void setInitColor(int initColor) {
        this.initColor = initColor;
    }

    // 设置按钮显示的文字
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    //进度条文字 设置颜色
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    //进度条文字 设置大小
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    // 获取文字宽度
    private int measureText(String s) {
        return (int) paint.measureText(s);
    }
}
