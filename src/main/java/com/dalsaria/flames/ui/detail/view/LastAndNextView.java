/*
 * Overlay with previous and next image buttons for the detail page; it forwards their clicks to
 * one listener and can hide itself after a delay. show and hide change visibility at once.
 * scheduleHide runs a 3-second Rx timer and keeps its disposable, so a new call restarts the
 * countdown.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.install.ViewVisibilityUtil;
import com.dalsaria.flames.support.rx.stream.helper.CountdownObserver;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.gonzalez.layout.GonzalezRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 上一个下一个View 二级详情页面
 */
public class LastAndNextView extends GonzalezRelativeLayout implements View.OnClickListener {
    private FlaImageView lastView;
    private FlaImageView nextView;

    private Disposable countdownDisposable;
    private OnNavigateListener listener;

    public LastAndNextView(Context context) {
        super(context);
        initViews();
    }

    public LastAndNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LastAndNextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.fla_view_last_next, this);
        lastView = (FlaImageView) findViewById(R.id.fla_view_last_next_show_last_iv);
        nextView = (FlaImageView) findViewById(R.id.fla_view_last_next_show_next_iv);

        // Both inflated image buttons share this view as their click listener.
        lastView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    public void show() {
        ViewVisibilityUtil.show(this);
    }

    /**
     * 计划3秒之后隐藏该View
     */
    public void scheduleHide() {
        // Does nothing when the view is not visible, so no timer starts for a hidden bar.
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        // Cancels any earlier countdown so each call restarts it. Calls at 0 s and 2 s hide the
        // view at 5 s, not 3 s.
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next scheduleHide can cancel this timer.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after the timer emits its single value and
                        // completes.
                        ViewVisibilityUtil.hide(LastAndNextView.this);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (null == listener) {
            return;
        }
        if (v == lastView) {
            listener.onLastClick(lastView);
        } else if (v == nextView) {
            listener.onNextClick(nextView);
        }
    }

    public void setListener(OnNavigateListener listener) {
        this.listener = listener;
    }

    public interface OnNavigateListener {
        void onLastClick(View view);

        void onNextClick(View view);
    }

    /**
     * Hides at once but leaves any pending countdown running, which hides the view again when it
     * ends.
     */
    public void hide() {
        ViewVisibilityUtil.hide(this);
    }
}
