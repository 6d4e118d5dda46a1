/*
 * Shows video on a TextureView and turns its SurfaceTexture callbacks into SurfaceListener calls,
 * wrapping each texture in a new Surface. setSurfaceListener registers this view as the texture
 * listener and detachListener clears it, so events reach the listener only between the two calls.
 * Placement and sizing work the same way as in SurfaceRenderView: the view fills the parent,
 * centred at index 0, and is then fitted to the video inside the parent's measured size.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {

    /**
     * Null before setSurfaceListener and after detachListener; every callback checks it.
     */
    private SurfaceListener surfaceListener;

    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    public void addToParent(ViewGroup parent) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 keeps the video beneath any children already in the parent.
        parent.addView(this, 0, params);
    }

    @Override
    public void removeFromParent(ViewGroup parent) {
        parent.removeView(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceListener != null) {
            // Each callback builds a fresh Surface, so the listener gets a different Surface
            // object per event, never the one from this call.
            surfaceListener.onSurfaceCreated(new Surface(surface));
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // With no listener the result is false, so TextureView does not release the SurfaceTexture
        // itself; a listener returning true lets it release the texture.
        return surfaceListener != null && surfaceListener.onSurfaceDestroyed(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceChanged(new Surface(surface), width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (surfaceListener != null) {
            // Called once per new frame, so one Surface is created per frame.
            surfaceListener.onSurfaceUpdated(new Surface(surface));
        }
    }

    @Override
    public void setSurfaceListener(SurfaceListener surfaceListener) {
        // Replaces any texture listener set earlier on this view.
        setSurfaceTextureListener(this);
        this.surfaceListener = surfaceListener;
    }

    /**
     * Needs a RelativeLayout parent that is already measured, and non-zero video dimensions.
     * A video wider than the parent keeps the width, for example 1280x544 in 1920x1080 gives
     * height 816; otherwise the height is kept.
     */
    @Override
    public void setAspectRatio(int videoWidth, int videoHeight) {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) getLayoutParams();
        int currentWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int currentHeight = ((ViewGroup) getParent()).getMeasuredHeight();
        // Cross-multiplying compares the two ratios without division: 1280x544 in 1920x1080
        // compares 1382400 with 1044480 and takes this branch.
        if (videoWidth * currentHeight > videoHeight * currentWidth) {
            currentHeight = videoHeight * currentWidth / videoWidth;
        } else {
            // Video 720x1280 in 1920x1080 gives width 720*1080/1280 = 607, with integer division
            // dropping the .5.
            currentWidth = videoWidth * currentHeight / videoHeight;
        }
        layoutParam.width = currentWidth;
        layoutParam.height = currentHeight;
        setLayoutParams(layoutParam);
    }

    @Override
    public void detachListener() {
        this.surfaceListener = null;
        // With null the view stops sending texture callbacks to this object.
        setSurfaceTextureListener(null);
    }
}
