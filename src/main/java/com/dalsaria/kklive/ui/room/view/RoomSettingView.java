/*
 * Builds a settings overlay for a live room that is driven by D-pad keys. An upper panel shows
 * anchor details and has follow, picture quality, decoder and options-toggle entries. A lower
 * options panel sets barrage on/off, position, text size and transparency. setData stores the
 * RoomSettingVM that the click and key handlers read, fills every label, records the current
 * definition and player, and starts QR code generation off the UI thread. Clicks, focus changes
 * and seek bar moves write each choice into the view model first and then report it through
 * RoomSettingListener. Panels slide vertically with animatePanel, which changes visibility at the
 * start of an upward slide and at the end of a downward one.
 */
package com.dalsaria.kklive.ui.room.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.QrCodeUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.launch.ToastUtils;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbSeekBar;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.ui.room.vm.RoomSettingVM;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Registers itself as the focus and click listener of every container and barrage label, and as
 * the focus listener of both seek bars, so onFocusChange and onClick dispatch on view ids.
 */
public class RoomSettingView extends DbRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Position of the current definition inside viewModel.getDefinitions(); setData locates it and
     * switchDefinition advances it with wrap-around.
     */
    private int definitionIndex = 0;
    /**
     * Position of the current decoder inside viewModel.getPlayers(), kept the same way by setData
     * and the player click in onClick.
     */
    private int playerIndex = 0;
    //设置面板
    private DbRelativeLayout settingsRoot;
    private DbImageView anchorPicView;
    private DbTextView roomNameView;
    private DbTextView anchorNameView;
    private DbTextView roomIdView;
    private DbTextView subscriberCountView;
    private DbTextView watchNumView;

    //订阅
    private DbRelativeLayout subscribeContainer;
    private DbTextView subscribeTextView;
    private DbImageView subscribeIconView;
    //分辨率
    private DbRelativeLayout definitionContainer;
    private DbTextView qualityTextView;
    //播放器
    private DbRelativeLayout playerContainer;
    private DbTextView playerTextView;
    //选项面板开关
    private DbRelativeLayout panelToggleContainer;
    /**
     * QR background and QR bitmap images, filled asynchronously once setData has produced the
     * bitmap.
     */
    private DbImageView qrBgView;
    private DbImageView qrCodeView;


    //选项面板
    private DbRelativeLayout optionsPanel;
    private DbTextView barrageOnView;
    private DbTextView barrageOffView;
    private DbTextView barrageTopView;
    private DbTextView barrageMiddleView;
    private DbTextView barrageBottomView;
    private DbSeekBar barrageTextSizeBar;
    private DbSeekBar barrageTransBar;

    /**
     * Receives each user choice after it has been written to the view model; every call site
     * checks it for null, and toggleSubscribe and switchDefinition do nothing at all without one.
     */
    private RoomSettingListener listener;
    private RoomSettingVM viewModel;
    //当前选中的
    private DbTextView selectedSwitchView;
    /**
     * The chosen position label, with the same rules as selectedSwitchView; refreshBarrageState
     * and selectBarragePosition keep it up to date.
     */
    private DbTextView selectedLocationView;

    /**
     * Every constructor finishes with initViews, so the children exist as soon as the view is
     * built, but no data is shown until setData.
     */
    public RoomSettingView(Context context) {
        super(context);
        initViews();
    }

    public RoomSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RoomSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public RoomSettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Slides the options panel 620 px down from its resting place; animatePanel marks it GONE once
     * the slide ends.
     */
    private void hideOptionsPanel() {
        animatePanel(optionsPanel, 0, 620);
    }

    //初始化视图
    private void initViews() {
        // Caches the child views, paints the idle backgrounds and wires the listeners; the view
        // model is not known yet, so nothing that needs it runs here.
        setBackgroundColor(ResourceUtils.getColor2(R.color.color_272727_60));
        // Inflates into this layout, so every findViewById below searches the inflated children.
        inflate(getContext(), R.layout.kk_room_setting_view_layout, this);
        settingsRoot = (DbRelativeLayout) findViewById(R.id.setting_root);
        anchorPicView = (DbImageView) findViewById(R.id.setting_anchor_pic);
        roomNameView = (DbTextView) findViewById(R.id.setting_room_name);
        anchorNameView = (DbTextView) findViewById(R.id.setting_anchor_name);
        roomIdView = (DbTextView) findViewById(R.id.setting_room_id);
        subscriberCountView = (DbTextView) findViewById(R.id.setting_subscribe_count);
        watchNumView = (DbTextView) findViewById(R.id.setting_watch_num);
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.bg_eye);
        // Compound drawables are drawn only with explicit bounds, so the eye icon is given a size
        // scaled by ScreenAdapter from 20 by 22.
        drawable.setBounds(1, 1, ScreenAdapter.scaleWidth(20), ScreenAdapter.scaleHeight(22));
        watchNumView.setCompoundDrawables(drawable, null, null, null);
        DbRelativeLayout roomIdContainer = (DbRelativeLayout) findViewById(R.id.setting_room_container);
        roomIdContainer.setBackgroundDrawable(ShapeDrawables.createRoundedColorDrawable(ResourceUtils.getColor2(R.color.color_46311D)));
        subscribeContainer = (DbRelativeLayout) findViewById(R.id.setting_subscribe_container);
        definitionContainer = (DbRelativeLayout) findViewById(R.id.setting_definition_container);
        playerContainer = (DbRelativeLayout) findViewById(R.id.setting_player_container);
        panelToggleContainer = (DbRelativeLayout) findViewById(R.id.setting_panel_toggle_container);
        // Upper-panel containers start in the unfocused colour; onFocusChange switches them
        // between color_FFC57F and color_2D2D2D.
        applyBackgroundColor(subscribeContainer, R.color.color_2D2D2D);
        applyBackgroundColor(definitionContainer, R.color.color_2D2D2D);
        applyBackgroundColor(playerContainer, R.color.color_2D2D2D);
        applyBackgroundColor(panelToggleContainer, R.color.color_2D2D2D);
        subscribeTextView = (DbTextView) findViewById(R.id.setting_subscribe_text);
        subscribeIconView = (DbImageView) findViewById(R.id.setting_subscribe_icon);
        qualityTextView = (DbTextView) findViewById(R.id.setting_quality_text);
        playerTextView = (DbTextView) findViewById(R.id.setting_player_text);

        qrBgView = (DbImageView) findViewById(R.id.setting_qr_bg);
        qrCodeView = (DbImageView) findViewById(R.id.setting_qr_code);

        applyRoundedBackground(qualityTextView, R.color.color_EEDAB4, 5);
        applyRoundedBackground(playerTextView, R.color.color_EEDAB4, 5);
        // The four containers report focus and clicks back to this view, where onFocusChange and
        // onClick tell them apart by id.
        subscribeContainer.setOnFocusChangeListener(this);
        definitionContainer.setOnFocusChangeListener(this);
        playerContainer.setOnFocusChangeListener(this);
        panelToggleContainer.setOnFocusChangeListener(this);
        subscribeContainer.setOnClickListener(this);
        definitionContainer.setOnClickListener(this);
        playerContainer.setOnClickListener(this);
        panelToggleContainer.setOnClickListener(this);

        optionsPanel = (DbRelativeLayout) findViewById(R.id.options_panel);
        barrageOnView = (DbTextView) findViewById(R.id.barrage_on_text);
        barrageOffView = (DbTextView) findViewById(R.id.barrage_off_text);
        barrageTopView = (DbTextView) findViewById(R.id.barrage_top_text);
        barrageMiddleView = (DbTextView) findViewById(R.id.barrage_middle_text);
        barrageBottomView = (DbTextView) findViewById(R.id.barrage_bottom_text);
        barrageTextSizeBar = (DbSeekBar) findViewById(R.id.barrage_text_size_bar);
        barrageTransBar = (DbSeekBar) findViewById(R.id.barrage_text_trans_bar);
        // Text size runs from 0 to 9 and transparency from 0 to 10; dispatchKeyEvent stops LEFT
        // and RIGHT presses at exactly these ends.
        barrageTextSizeBar.setMax(9);
        barrageTransBar.setMax(10);
        // Plain thumb for the unfocused state; onFocusChange swaps in bg_seek_thumb_focus while a
        // bar holds focus.
        barrageTextSizeBar.setThumb(ShapeDrawables.createCircleDrawable());
        barrageTransBar.setThumb(ShapeDrawables.createCircleDrawable());
        applyBackgroundColor(optionsPanel, R.color.color_2D2D2D);
        applyRoundedBackground(barrageOnView, R.color.color_1D1D1D, 28);
        applyRoundedBackground(barrageOffView, R.color.color_1D1D1D, 28);
        applyRoundedBackground(barrageTopView, R.color.color_1D1D1D, 28);
        applyRoundedBackground(barrageMiddleView, R.color.color_1D1D1D, 28);
        applyRoundedBackground(barrageBottomView, R.color.color_1D1D1D, 28);
        barrageOnView.setOnFocusChangeListener(this);
        barrageOffView.setOnFocusChangeListener(this);
        barrageTopView.setOnFocusChangeListener(this);
        barrageMiddleView.setOnFocusChangeListener(this);
        barrageBottomView.setOnFocusChangeListener(this);
        barrageTextSizeBar.setOnFocusChangeListener(this);
        barrageTransBar.setOnFocusChangeListener(this);
        barrageOnView.setOnClickListener(this);
        barrageOffView.setOnClickListener(this);
        barrageTopView.setOnClickListener(this);
        barrageMiddleView.setOnClickListener(this);
        barrageBottomView.setOnClickListener(this);
        // Each progress change, including changes made by setProgress in refreshBarrageState, is
        // written to the view model and then forwarded to the listener.
        barrageTextSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Guarded because a bar can move before setData has supplied a view model.
                if(viewModel != null) {
                    viewModel.setBarrageTextSize(progress);
                }
                if (listener != null) {
                    listener.onBarrageTextSizeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same flow as the text size bar, for transparency.
        barrageTransBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(viewModel != null){
                    viewModel.setBarrageTextTrans(progress);
                }
                if (listener != null) {
                    listener.onBarrageTransChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Paints the barrage options from the view model: chosen labels get color_FFC57F text, the
     * rest color_EEDAB4. The chosen views are remembered for onFocusChange and the select methods.
     * It is called only from setData, after viewModel is assigned.
     */
    private void refreshBarrageState() {
        if (viewModel.isBarrageIsOpen()) {
            barrageOnView.setTextColor(ResourceUtils.getColor2(R.color.color_FFC57F));
            barrageOffView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
            selectedSwitchView = barrageOnView;
        } else {
            barrageOnView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
            barrageOffView.setTextColor(ResourceUtils.getColor2(R.color.color_FFC57F));
            selectedSwitchView = barrageOffView;
        }

        // Positions 1, 2 and 3 map to top, middle and bottom; any other value leaves the colours
        // and selectedLocationView as they were.
        switch (viewModel.getBarrageLocation()) {
            case 1:
                barrageTopView.setTextColor(ResourceUtils.getColor2(R.color.color_FFC57F));
                barrageMiddleView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
                barrageBottomView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
                selectedLocationView = barrageTopView;
                break;
            case 2:
                barrageTopView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
                barrageMiddleView.setTextColor(ResourceUtils.getColor2(R.color.color_FFC57F));
                barrageBottomView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
                selectedLocationView = barrageMiddleView;
                break;
            case 3:
                barrageTopView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
                barrageMiddleView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
                barrageBottomView.setTextColor(ResourceUtils.getColor2(R.color.color_FFC57F));
                selectedLocationView = barrageBottomView;
                break;
            default:
                break;
        }
        // setProgress keeps the value within each bar's max and, when the value changes, fires the
        // listeners set in initViews, which store the same value back and notify any listener
        // already attached.
        barrageTextSizeBar.setProgress(viewModel.getBarrageTextSize());
        barrageTransBar.setProgress(viewModel.getBarrageTextTrans());
    }

    /**
     * Shows the decoder label for a RoomSettingVM player constant; an unknown value keeps the
     * previous text.
     */
    private void setPlayerView(int player) {
        switch (player) {
            case RoomSettingVM.PLAYER_SOFT://软解
                playerTextView.setText("软解");
                break;
            case RoomSettingVM.PLAYER_HARD://硬解
                playerTextView.setText("硬解");
                break;
            case RoomSettingVM.PLAYER_SYSTEM://系统自带播放器
                playerTextView.setText("系统");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the label for DEF_TS, DEF_HD, DEF_SD or DEF_BD; any other value keeps the previous
     * text.
     */
    private void setQualityView(int definition) {
        switch (definition) {
            case RoomSettingVM.DEF_TS:
                qualityTextView.setText("普清");
                break;
            case RoomSettingVM.DEF_HD:
                qualityTextView.setText("高清");
                break;
            case RoomSettingVM.DEF_SD:
                qualityTextView.setText("超清");
                break;
            case RoomSettingVM.DEF_BD:
                qualityTextView.setText("蓝光");
                break;
            default:
                break;
        }
    }

    /**
     * Only key-down events get special handling; key-up events and every case that does not return
     * true still go through super for normal focus and key handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // BACK hides the whole view while it is shown; when the view is hidden the key is
                // passed on so the host can handle it.
                case KeyEvent.KEYCODE_BACK:
                    if (getVisibility() == VISIBLE) {
                        togglePanel();
                        return true;
                    }
                    break;
                // MENU is always consumed and calls togglePanel, whatever the current visibility.
                case KeyEvent.KEYCODE_MENU:
                    togglePanel();
                    return true;
                // DOWN from the on/off row jumps straight to the panel toggle container instead of
                // leaving the choice to focus search.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (getVisibility() == VISIBLE && (barrageOnView.isFocused() || barrageOffView.isFocused())) {
                        panelToggleContainer.requestFocus();
                        return true;
                    }
                    break;
                // LEFT is swallowed at the left edge of each row: the on label, the top label, or
                // a bar already at 0. Otherwise the listener is told focus may leave, and the key
                // still goes to super.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (barrageOnView.isFocused()
                            || barrageTopView.isFocused()
                            || (barrageTextSizeBar.isFocused() && barrageTextSizeBar.getProgress() == 0)
                            || (barrageTransBar.isFocused() && barrageTransBar.getProgress() == 0)) {
                        return true;
                    } else {
                        if (listener != null) {
                            listener.onNavigateOut();
                        }
                    }
                    break;
                // RIGHT mirrors LEFT and is stopped at the off label, the bottom label, text size
                // 9 or transparency 10.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (barrageOffView.isFocused()
                            || barrageBottomView.isFocused()
                            || (barrageTextSizeBar.isFocused() && barrageTextSizeBar.getProgress() == 9)
                            || (barrageTransBar.isFocused() && barrageTransBar.getProgress() == 10)) {
                        return true;
                    } else {
                        if (listener != null) {
                            listener.onNavigateOut();
                        }
                    }
                    break;
                // CENTER and ENTER notify the listener and then reach super, so the focused view
                // still gets its click.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (listener != null) {
                        listener.onNavigateOut();
                    }
                    break;
                default:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Opens with only the upper panel, slides it up from 210 px below, and puts focus on the
     * follow container.
     */
    public void show() {
        // Collapsing without animation makes a reopened view always start with the options panel
        // closed.
        if (optionsPanel.getVisibility() == VISIBLE) {
            optionsPanel.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        animatePanel(settingsRoot, 210, 0);
        requestFirstFocus();
    }

    /**
     * Reads the count back from the label by stripping the prefix written by setData and
     * setSubscriberCount, so "粉丝: 128" gives 128. Text in any other shape makes Integer.valueOf
     * throw NumberFormatException.
     */
    public Integer getSubscriberCount() {
        String numStr = (String) subscriberCountView.getText();
        numStr = numStr.replace("粉丝: ", "");
        return Integer.valueOf(numStr);
    }

    //显示option面板
    public void showOptionsPanel() {
        // Slides up from 620 px below, with animatePanel making the panel visible at the start;
        // focus then moves to the barrage on label so D-pad input lands in the new panel.
        animatePanel(optionsPanel, 620, 0);
        barrageOnView.requestFocus();
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Clicking the barrage label that is already chosen changes nothing.
        if (selectedSwitchView == view || selectedLocationView == view) {
            return;
        }
        switch (view.getId()) {
            case R.id.setting_subscribe_container:
                toggleSubscribe();
                break;
            case R.id.setting_definition_container:
                switchDefinition();
                break;
            case R.id.setting_player_container:
                // Cycles through viewModel.getPlayers() with wrap-around: with three players,
                // index 2 becomes 3, which resets to 0.
                playerIndex++;
                if (playerIndex >= viewModel.getPlayers().length) {
                    playerIndex = 0;
                }
                // The view model is updated before the label and the listener, so both read the
                // new player.
                viewModel.setCurrentPlayer(viewModel.getPlayers()[playerIndex]);
                setPlayerView(viewModel.getCurrentPlayer());
                if (listener != null) {
                    listener.onPlayerChanged(viewModel.getCurrentPlayer());
                }
                break;
            case R.id.setting_panel_toggle_container:
                // The toggle container opens or closes the options panel depending on its
                // visibility right now.
                if (optionsPanel.getVisibility() == VISIBLE) {
                    hideOptionsPanel();
                } else {
                    showOptionsPanel();
                }
                break;
            case R.id.barrage_on_text:
                selectBarrageSwitch(view, true);
                break;
            case R.id.barrage_off_text:
                selectBarrageSwitch(view, false);
                break;
            // Position values 1, 2 and 3 match the cases that refreshBarrageState maps back to
            // labels.
            case R.id.barrage_top_text:
                selectBarragePosition(view, 1);
                break;
            case R.id.barrage_middle_text:
                selectBarragePosition(view, 2);
                break;
            case R.id.barrage_bottom_text:
                selectBarragePosition(view, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the focused item, while the chosen barrage labels stay recognisable after focus
     * leaves them.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.setting_subscribe_container:
            case R.id.setting_definition_container:
            case R.id.setting_player_container:
            case R.id.setting_panel_toggle_container:
                if (hasFocus) {
                    applyBackgroundColor(view, R.color.color_FFC57F);
                } else {
                    applyBackgroundColor(view, R.color.color_2D2D2D);
                }
                break;
            // A focused label shows color_EEDAB4 text on a color_FFC57F pill. On blur the pill
            // turns dark again and only the chosen label gets its color_FFC57F text back; the
            // other label keeps color_EEDAB4.
            case R.id.barrage_on_text:
            case R.id.barrage_off_text:
                if (hasFocus) {
                    ((DbTextView) view).setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
                    applyRoundedBackground(view, R.color.color_FFC57F, 28);
                } else {
                    if (selectedSwitchView == view) {//切换选中与未选中状态的颜色
                        ((DbTextView) view).setTextColor(ResourceUtils.getColor2(R.color.color_FFC57F));
                    }
                    applyRoundedBackground(view, R.color.color_1D1D1D, 28);
                }
                break;
            // Position labels follow the same rule, checked against selectedLocationView.
            case R.id.barrage_top_text:
            case R.id.barrage_middle_text:
            case R.id.barrage_bottom_text:
                if (hasFocus) {
                    ((DbTextView) view).setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
                    applyRoundedBackground(view, R.color.color_FFC57F, 28);
                } else {
                    if (selectedLocationView == view) {//切换选中与未选中状态的颜色
                        ((DbTextView) view).setTextColor(ResourceUtils.getColor2(R.color.color_FFC57F));
                    }
                    applyRoundedBackground(view, R.color.color_1D1D1D, 28);
                }
                break;
            case R.id.barrage_text_size_bar:
            case R.id.barrage_text_trans_bar:
                if (hasFocus) {
                    ((DbSeekBar) view).setThumb(ResourceUtils.getDrawable(R.drawable.bg_seek_thumb_focus));
                } else {
                    ((DbSeekBar) view).setThumb(ShapeDrawables.createCircleDrawable());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Stores the view model that the click and key handlers read. It then fills every label,
     * rebuilds the barrage state and syncs both indices.
     */
    public void setData(RoomSettingVM viewModel) {
        this.viewModel = viewModel;
        ImageLoader.loadImage(getContext(), anchorPicView, viewModel.getAnchorPic(), R.drawable.icon_default_anchor);
        roomNameView.setText(viewModel.getRoomName());
        anchorNameView.setText(viewModel.getAnchorName());
        roomIdView.setText("房间号：" + viewModel.getRoomId());
        subscriberCountView.setText("粉丝: " + viewModel.getSubscriberCount());
        watchNumView.setText(viewModel.getWatchNum());
        setSubscribeView(viewModel.isSubscribe());
        setQualityView(viewModel.getCurrentDefinition());
        setPlayerView(viewModel.getCurrentPlayer());
        refreshBarrageState();
        // The 300 by 300 QR bitmap is built on the io scheduler and applied on the UI scheduler.
        // The QR background image is loaded only when the bitmap arrives, and an error leaves both
        // QR views untouched because onError does nothing.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                Bitmap bitmap = QrCodeUtils.createQrCode(viewModel.getQrCodeImg(),
                        300, 300);
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(RxTransformers.ioScheduler())
                .observeOn(RxTransformers.uiScheduler())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap qrCode) {
                        ImageLoader.loadImageWithRadius(getContext(),
                                qrBgView, viewModel.getQrBg(), R.color.bg_setting_qr_speed, 10);
                        qrCodeView.setImageBitmap(qrCode);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Finds the current definition's position so that the next switchDefinition step starts
        // after it. If several entries match, the last one wins; with no match, or with a null
        // array, the old index is kept.
        int[] definitions = viewModel.getDefinitions();
        if (definitions != null) {
            for (int i = 0; i < definitions.length; i++) {
                if (viewModel.getCurrentDefinition() == definitions[i]) {
                    definitionIndex = i;
                }
            }
        }

        // Same search for the current decoder, so that the next player click moves on from it.
        int[] players = viewModel.getPlayers();
        for (int i = 0; i < players.length; i++) {
            if (viewModel.getCurrentPlayer() == players[i]) {
                playerIndex = i;
            }
        }
    }

    public void setOnRoomSettingViewListener(RoomSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the follow state; toggleSubscribe later reads it back from this label text, so the two
     * strings must stay identical.
     */
    public void setSubscribeView(boolean subscribe) {
        if (subscribe) {
            subscribeTextView.setText("已关注");
            ImageLoader2.showImage(subscribeIconView, R.drawable.bg_subscribed);
        } else {
            subscribeTextView.setText("关注");
            ImageLoader2.showImage(subscribeIconView, R.drawable.bg_subscribe);
        }
    }

    /**
     * The label format must keep the prefix that getSubscriberCount strips.
     */
    @SuppressLint("SetTextI18n")
    public void setSubscriberCount(int count) {
        subscriberCountView.setText("粉丝: " + count);
    }

    public void applyBackgroundColor(View view, int colorRes) {
        view.setBackgroundDrawable(ShapeDrawables.createRoundedColorDrawable(ResourceUtils.getColor2(colorRes)));
    }

    public void applyRoundedBackground(View view, int color, int radius) {
        view.setBackgroundDrawable(ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(color), radius));
    }

    public void setQualityView(String qualityDesc) {
        qualityTextView.setText(qualityDesc);
        definitionIndex = 1;
    }

    /**
     * Works out the new state from the label text, not from the view model, then stores and
     * reports the opposite state. The label itself changes only when setSubscribeView is called.
     */
    public void toggleSubscribe() {
        if (listener != null) {
            boolean isSubscribed = "已关注".equals(subscribeTextView.getText().toString().trim());
            viewModel.setSubscribe(!isSubscribed);
            if (listener != null) {
                listener.onSubscribeChanged(!isSubscribed);
            }
        }
    }

    /**
     * Advances to the next definition with wrap-around and reports it. With a single definition
     * the index goes from 0 to 1 and back to 0, the same value is stored again, and a toast is
     * shown instead of calling the listener. The toast is skipped when the context is not an
     * Activity that is still running.
     */
    public void switchDefinition() {
        if (listener != null) {
            definitionIndex++;
            int[] definitions = viewModel.getDefinitions();
            int length = definitions.length;
            if (definitionIndex >= length) {
                definitionIndex = 0;
            }
            viewModel.setCurrentDefinition(viewModel.getDefinitions()[definitionIndex]);
            setQualityView(viewModel.getCurrentDefinition());
            if (listener != null) {
                if (length > 1) {
                    listener.onDefinitionChanged(viewModel.getCurrentDefinition());
                } else {
                    Context context = getContext();
                    if (context instanceof Activity && !((Activity) context).isFinishing()) {
                        ToastUtils.showToast("房间只有一个清晰度哦!");
                    }
                }
            }
        }
    }

    /**
     * Slides the whole view down and hides it at the end: 620 px when the options panel is open,
     * otherwise 210 px.
     */
    public void togglePanel() {
        if (optionsPanel.getVisibility() == VISIBLE) {
            animatePanel(settingsRoot, 0, 620);
        } else {
            animatePanel(settingsRoot, 0, 210);
        }
    }

    public void requestFirstFocus() {
        subscribeContainer.requestFocus();
    }

    /**
     * Only the previously chosen label is recoloured here; the new one still has focus, and
     * onFocusChange gives it the chosen colour when focus moves away. selectedLocationView must
     * already have been set by refreshBarrageState.
     */
    private void selectBarragePosition(View view, int position) {
        if (view == selectedLocationView) {
            return;
        }
        selectedLocationView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
        selectedLocationView = (DbTextView) view;
        viewModel.setBarrageLocation(position);
        if (listener != null) {
            listener.onBarragePositionChanged(position);
        }
    }

    /**
     * Same pattern for the on/off pair, using selectedSwitchView.
     */
    private void selectBarrageSwitch(View view, boolean open) {
        if (view == selectedSwitchView) {
            return;
        }
        selectedSwitchView.setTextColor(ResourceUtils.getColor2(R.color.color_EEDAB4));
        selectedSwitchView = (DbTextView) view;
        viewModel.setBarrageIsOpen(open);
        if (listener != null) {
            listener.onBarrageSwitched(open);
        }
    }

    /**
     * Animates translationY in pixels over 200 ms. A move upward (from greater than to) makes the
     * target visible at the start, and a move downward hides it at the end. For settingsRoot the
     * visibility of this whole view changes rather than that of the inner panel, and equal values
     * change no visibility at all.
     */
    public void animatePanel(final View target, final int from, final int to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", from, to);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (from > to) {
                    if (target == settingsRoot) {
                        setVisibility(VISIBLE);
                    } else {
                        target.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (from < to) {
                    if (target == settingsRoot) {
                        setVisibility(GONE);
                    } else {
                        target.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Each callback fires after the view model already holds the new value. onNavigateOut is sent
     * for LEFT and RIGHT presses that are not stopped at a row edge, and for CENTER and ENTER.
     */
    public interface RoomSettingListener {
        void onSubscribeChanged(boolean isSubscribe);

        void onDefinitionChanged(int definition);

        void onNavigateOut();

        void onPlayerChanged(int player);

        void onBarragePositionChanged(int position);

        void onBarrageSwitched(boolean isOpen);

        void onBarrageTextSizeChanged(int size);

        void onBarrageTransChanged(int trans);
    }
}
