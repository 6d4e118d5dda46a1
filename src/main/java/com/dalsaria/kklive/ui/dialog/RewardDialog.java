/*
 * A reward dialog whose three buttons act according to their current label and report through an
 * ActionListener. Views are looked up in onCreate, which Dialog runs on the first show, so
 * showContent works only after the dialog has been shown. dismiss then hides the content and
 * restores the confirm and cancel labels for the next show. When a button gains or loses focus,
 * its background swaps between the focused and normal rounded drawables and the button scales up
 * or back down.
 */
package com.dalsaria.kklive.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.analytics.EventTracker;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.ui.base.loading.LoadingView;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;

public class RewardDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {

    /* 按钮动作回调接口。 */
    public interface ActionListener {
        /**
         * onFreeClaim and onTaskClick are called while the dialog is still showing; onConfirm is
         * called only after dismiss has reset it.
         */
        void onFreeClaim();

        void onTaskClick();

        void onConfirm();
    }

    /* 不同状态下弹窗内容控件。 */
    private DbTextView titleText;
    private DbTextView subtitleText;
    private DbTextView tipText;
    private DbImageView bannerImage;
    private LoadingView loadingView;

    /* 主按钮，次按钮和关闭按钮。 */
    private DbTextView primaryButton;
    private DbTextView secondaryButton;
    private DbTextView closeButton;

    /* 弹窗主要内容布局。 */
    private DbRelativeLayout contentLayout;

    /* 提示区域。 */
    private DbRelativeLayout hintLayout;

    /* 按钮区域。 */
    private DbRelativeLayout buttonLayout;

    /* 回调监听器。 */
    private ActionListener listener;

    /* 聚焦状态背景图。 */
    private Drawable focusDrawable;

    /* 默认状态背景图。 */
    private Drawable normalDrawable;

    public RewardDialog(Context context) {
        super(context, R.style.TransBackgroundDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            // Wrap-content sizing lets the dialog window take the size of its content.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(R.layout.item_reward);
        // The views exist only after setContentView. showContent dereferences them, so it needs
        // onCreate to have run; dismiss resets them only once they exist.
        initViews();
    }

    private void initViews() {
        bannerImage = findViewById(R.id.item_reward_image);
        ImageLoader2.setBackground(bannerImage, R.drawable.ic_dialog_default_icon);
        contentLayout = findViewById(R.id.item_reward_back);
        primaryButton = findViewById(R.id.item_reward_yes);
        secondaryButton = findViewById(R.id.item_reward_again);
        buttonLayout = findViewById(R.id.item_reward_option);
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        tipText = findViewById(R.id.tv_retry);
        closeButton = findViewById(R.id.item_reward_close);
        DbTextView hintText = findViewById(R.id.dialog_exit_app_vip_tip_tv);
        hintLayout = findViewById(R.id.male_video_layout);

        // 设置默认按钮样式。
        normalDrawable = ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(
                R.color.header_tag_txt_bg), 38F);
        ImageLoader2.setBackground(primaryButton, normalDrawable);
        ImageLoader2.setBackground(secondaryButton, normalDrawable);
        ImageLoader2.setBackground(closeButton,
                ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.header_tag_txt_bg), 38F));
        ImageLoader2.setBackground(contentLayout,
                ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.dialog_default_back), 30F));

        // 设置点击事件。
        closeButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        // 设置焦点监听。
        closeButton.setOnFocusChangeListener(this);
        primaryButton.setOnFocusChangeListener(this);
        secondaryButton.setOnFocusChangeListener(this);

        // 初始化Loading动画效果。
        loadingView = new LoadingView(getContext());
        loadingView.setProgressLayout(100, 100, 335);
    }

    /**
     * The listener may stay null. In that case confirm clicks do nothing, while a free-claim click
     * still reports its event.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets after hiding, so the next show starts with the content hidden and the
        // confirm/cancel labels. A dialog never shown has no views yet to reset.
        if (null != contentLayout) {
            resetViews();
        }
    }

    @Override
    public void show() {
        // On the first show this runs onCreate, so the views exist by the time focus is requested.
        super.show();
        // 弹窗显示时让主按钮默认获得焦点。
        if (null != primaryButton) {
            primaryButton.requestFocus();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the three button ids are handled; focus changes on any other view leave it
        // unchanged.
        switch (v.getId()) {
            case R.id.item_reward_close:
            case R.id.item_reward_yes:
            case R.id.item_reward_again:
                if (hasFocus) {
                    // The focused drawable is built on the first focus gain and then shared by all
                    // three buttons.
                    if (null == focusDrawable) {
                        focusDrawable = ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(
                                R.color.dialog_button_focus_back), 38F);
                    }
                    ImageLoader2.setBackground(v, focusDrawable);
                    // Enlarges the focused button by 10%; the blur branch shrinks it back with the
                    // same factor.
                    AnimationUtils.scaleUp(v, 1.10f);
                } else {
                    if (null == normalDrawable) {
                        normalDrawable = ShapeDrawables.createRoundedDrawable(R.color.white_ten_percent, 38F);
                    }
                    ImageLoader2.setBackground(v, normalDrawable);
                    AnimationUtils.scaleDown(v, 1.1f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close only dismisses, and no listener callback fires.
            case R.id.item_reward_close:
                dismiss();
                break;
            case R.id.item_reward_yes:
                handlePrimaryAction();
                break;
            case R.id.item_reward_again:
                // The secondary button's action depends on its trimmed label. Confirm dismisses
                // and calls onConfirm only when a listener is set, cancel just dismisses, and any
                // other label does nothing.
                String text = secondaryButton.getText().toString().trim();
                if (ResourceUtils.getString2(R.string.confirm).equals(text)) {
                    if (null != listener) {
                        // Dismissing first resets the views before the listener runs.
                        dismiss();
                        listener.onConfirm();
                    }
                } else if (ResourceUtils.getString2(R.string.cancel).equals(text)) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理主按钮点击动作。
     */
    private void handlePrimaryAction() {
        // The free-claim and task labels are matched against fixed literals, so text set on the
        // button must equal them exactly after trimming.
        String text = primaryButton.getText().toString().trim();
        if (ResourceUtils.getString2(R.string.confirm).equals(text)) {
            if (null != listener) {
                dismiss();
                listener.onConfirm();
            }
        } else if ("免费领取".equals(text)) {
            if (null != listener) {
                listener.onFreeClaim();
            }
            reportEvent("querenhuozeng");
        } else if ("去做任务".equals(text)) {
            if (null != listener) {
                listener.onTaskClick();
            }
        }
    }

    /**
     * 重置所有视图
     */
    private void resetViews() {
        // 重置内容布局背景色
        ImageLoader2.setBackground(contentLayout,
                ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.dialog_default_back), 30F));

        // 隐藏提示区域
        hintLayout.setVisibility(View.GONE);
        // 隐藏内容控件
        titleText.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        subtitleText.setVisibility(View.INVISIBLE);
        bannerImage.setVisibility(View.INVISIBLE);

        // 重置按钮文本到默认状态
        primaryButton.setText(ResourceUtils.getString2(R.string.confirm));
        // Restoring these labels makes the primary button act as confirm until other text is set
        // on it.
        secondaryButton.setText(ResourceUtils.getString2(R.string.cancel));
    }

    /**
     * 隐藏加载View
     */
    private void hideLoading() {
        loadingView.detachFrom(contentLayout);
    }

    public void showContent() {
        // Needs the views from onCreate, so it must follow the first show. It also makes the
        // button area visible, which resetViews leaves unchanged.
        hideLoading();

        // 设置内容背景色
        ImageLoader2.setBackground(contentLayout,
                ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.dialog_default_back), 30F));

        // 隐藏提示区域。
        hintLayout.setVisibility(View.GONE);

        // 显示具体内容。
        titleText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        subtitleText.setVisibility(View.VISIBLE);
        bannerImage.setVisibility(View.VISIBLE);
        // 显示按钮
        buttonLayout.setVisibility(View.VISIBLE);
        // 设置按钮默认文本。
        primaryButton.setText(ResourceUtils.getString2(R.string.confirm));
        // These are the same labels that resetViews sets, so after showContent the primary and
        // secondary buttons act as confirm and cancel.
        secondaryButton.setText(ResourceUtils.getString2(R.string.cancel));
    }

    /**
     * 上报埋点事件。
     *
     * @param eventName 事件名称
     */
    private void reportEvent(String eventName) {
        EventTracker.getInstance().reportEvent(eventName);
    }
}
