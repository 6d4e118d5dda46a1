/*
 * Plays a video preparation animation made of a logo, a thin progress line with an indicator that
 * slides along it, and a subtitle, each drawn as a background inside the inflated layout. show
 * adds the content back if hide removed it and starts an endlessly repeating slide, and hide
 * cancels the slide and removes the content. setScale resizes the parts and the slide distance,
 * and the next animation that show builds uses the new distance.
 */
package com.dalsaria.kklive.ui.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbView;
import com.dalsaria.kklive.utils.image.ImageLoader2;

public class VideoPreparingLoading extends DbRelativeLayout {

    /**
     * This is the unscaled slide length passed to ScreenAdapter.scaleWidth. setScale replaces it
     * so that it equals the progress line's width.
     */
    private int travelDistance = 333; // 动画移动距离

    private DbRelativeLayout loadingContainer;
    private DbView logoView;
    private DbView progressLine;
    private DbView indicatorView;
    private DbView subtitleView;

    private TranslateAnimation slideAnimation;

    public VideoPreparingLoading(Context context) {
        this(context, null);
    }

    public VideoPreparingLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPreparingLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoPreparingLoading(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        ScreenAdapter.setScaledSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setGravity(Gravity.CENTER);

        View thisView = View.inflate(getContext(), R.layout.view_db_video_preparing_loading, this);

        loadingContainer = thisView.findViewById(R.id.db_video_preparing_loading_container);
        logoView = thisView.findViewById(R.id.db_video_preparing_loading_logo);
        progressLine = thisView.findViewById(R.id.db_video_preparing_loading_progress_line);
        indicatorView = thisView.findViewById(R.id.db_video_preparing_loading_indicator);
        subtitleView = thisView.findViewById(R.id.db_video_preparing_loading_subtitle);

        ImageLoader2.setBackground(logoView, R.mipmap.livebase_loading_logo);
        ImageLoader2.setBackground(progressLine, R.mipmap.livebase_loading_progress);
        ImageLoader2.setBackground(indicatorView, R.mipmap.livebase_loading_indicator);
        ImageLoader2.setBackground(subtitleView, R.mipmap.livebase_loading_subtitle);
    }

    public void show() {
        // After hide removes loadingContainer there are no children, so the container is added
        // back here.
        if (getChildCount() <= 0 && loadingContainer != null) {
            addView(loadingContainer);
        }
        // The animation is built once and kept until hide clears it, so a setScale call takes
        // effect only on the first show after a hide.
        if (slideAnimation == null) {
            // The indicator moves only along x, from 0 to the scaled travelDistance, over 2000 ms,
            // repeating without end.
            slideAnimation = new TranslateAnimation(0, ScreenAdapter.scaleWidth(travelDistance), 0, 0);
            slideAnimation.setDuration(2000);
            slideAnimation.setRepeatCount(Animation.INFINITE);
        }
        indicatorView.startAnimation(slideAnimation);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Does nothing unless a slide animation exists and has not ended, so a hide before any
        // show leaves the view as it is.
        if (slideAnimation != null && !slideAnimation.hasEnded()) {
            slideAnimation.cancel();
            slideAnimation = null;
            removeView(loadingContainer);
            setVisibility(View.GONE);
        }
    }

    public void setScale(float scale) {
        // With scale .5, 0.5 * 806 / 2 = 201.5, which the cast makes 201. The logo becomes 175 by
        // 60, the indicator 35 wide, and the subtitle 172 by 23.
        travelDistance = (int) (scale * 806 / 2);

        ScreenAdapter.setScaledSize(logoView, (int) (scale * 700 / 2), (int) (scale * 240 / 2));

        // The line is as wide as travelDistance, so the indicator's slide spans the whole line.
        ScreenAdapter.setScaledSizeMargins(progressLine, travelDistance, 2, 0, 10);
        ScreenAdapter.setScaledSizeMargins(indicatorView, (int) (scale * 140 / 2), 2, 0, 10);

        ScreenAdapter.setScaledSizeMargins(subtitleView, (int) (scale * 688 / 2), (int) (scale * 92 / 2), 0, 10);
    }

}
