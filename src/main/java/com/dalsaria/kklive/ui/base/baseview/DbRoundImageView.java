/*
 * Image view that masks its drawn image to a rounded rectangle. onDraw renders the image into an
 * offscreen layer, then paints a white rounded-rect path with DST_IN so that only pixels inside
 * the path remain. The view size used for the path is cached in onLayout.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.kklive.screen.FontScale;
import com.dalsaria.xlog.XLog;

public class DbRoundImageView extends DbImageView {
    private Path clipPath;
    private float radius;
    private Paint paint;
    /**
     * Cached from getWidth and getHeight in onLayout. Both stay 0 until the first layout, so
     * before then onDraw draws nothing for any positive radius.
     */
    private int viewWidth;

    private int viewHeight;

    public DbRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbRoundImageView(Context context) {
        this(context, null);
    }

    public DbRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public DbRoundImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        if (isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            XLog.info("LRoundImageView", "当前开启了硬件加束，现在关闭view级别的硬件加束");
        }

        clipPath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public float getRadius() {
        // A radius of 0 counts as unset and is replaced by FontScale.getScale().
        return radius == 0 ? FontScale.getScale() : radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final float radius = getRadius();

        // When the view is too small for the corners, the method returns before super.onDraw, so
        // neither the image nor the mask is drawn.
        if (viewWidth < radius || viewHeight <= radius) {
            return;
        }

        int id = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // Rounded-rect mask; DST_IN keeps only the image pixels inside it
        clipPath.reset();
        // Example at 200x100 with radius 12: start at (12,0), line to (188,0), curve to (200,12),
        // line to (200,88), and so on around the box. Each curve's control point is the box
        // corner.
        clipPath.moveTo(radius, 0);
        clipPath.lineTo(viewWidth - radius, 0);
        clipPath.quadTo(viewWidth, 0, viewWidth, radius);
        clipPath.lineTo(viewWidth, viewHeight - radius);
        clipPath.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
        clipPath.lineTo(radius, viewHeight);
        clipPath.quadTo(0, viewHeight, 0, viewHeight - radius);
        clipPath.lineTo(0, radius);
        clipPath.quadTo(0, 0, radius, 0);

        canvas.drawPath(clipPath, paint);
        canvas.restoreToCount(id);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
