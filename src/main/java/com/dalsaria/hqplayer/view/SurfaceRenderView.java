/*
 * Shows video on a SurfaceView and passes its SurfaceHolder callbacks to one SurfaceListener.
 * setSurfaceListener adds the holder callback and detachListener removes it, so events flow only
 * between those two calls. addToParent places the view filling and centred in a RelativeLayout
 * parent, and setAspectRatio then shrinks it to the video's shape within the parent's measured
 * size.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {

    /**
     * Null before setSurfaceListener and after detachListener; each callback checks it.
     */
    private SurfaceListener surfaceListener;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public void addToParent(ViewGroup parent) {
        // Index 0 puts the view beneath children already in the parent, and CENTER_IN_PARENT keeps
        // it centred once setAspectRatio shrinks it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(this, 0, params);
    }

    @Override
    public void removeFromParent(ViewGroup parent) {
        parent.removeView(this);
    }

    @Override
    public void setSurfaceListener(SurfaceListener surfaceListener) {
        getHolder().addCallback(this);
        this.surfaceListener = surfaceListener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceChanged(holder.getSurface(), width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated(holder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceListener != null) {
            // The boolean result is dropped, since SurfaceHolder.Callback returns nothing.
            surfaceListener.onSurfaceDestroyed(holder.getSurface());
        }
    }

    @Override
    public void setAspectRatio(int videoWidth, int videoHeight) {
        // Needs the RelativeLayout params set by addToParent, a parent already measured and a
        // non-zero video size; an unmeasured 0x0 parent gives a 0x0 view.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) getLayoutParams();
        int currentWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int currentHeight = ((ViewGroup) getParent()).getMeasuredHeight();
        // A video wider than the parent keeps the full width. Parent 1920x1080 and video 1280x544
        // give height 544*1920/1280 = 816. Multiplying first keeps integer precision.
        if (videoWidth * currentHeight > videoHeight * currentWidth) {
            currentHeight = videoHeight * currentWidth / videoWidth;
        } else {
            // Otherwise the full height is kept. Video 720x1280 in 1920x1080 gives width
            // 720*1080/1280 = 607, and 640x480 gives 1440.
            currentWidth = videoWidth * currentHeight / videoHeight;
        }
        // Changing the existing params and setting them back asks for a new layout pass.
        layoutParam.width = currentWidth;
        layoutParam.height = currentHeight;
        setLayoutParams(layoutParam);
    }


    @Override
    public void detachListener() {
        // Undoes both steps of setSurfaceListener, after which no holder event reaches a listener.
        this.surfaceListener = null;
        getHolder().removeCallback(this);
    }
}
