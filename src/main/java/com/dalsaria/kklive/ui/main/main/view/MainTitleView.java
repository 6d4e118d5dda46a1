/*
 * Builds the top bar of the main screen: header buttons (search, mine, kaitong, login, message)
 * above a horizontal menu grid whose selected position is reported through
 * OnMainTitleViewListener. The view is the click, focus and key listener of every header button,
 * giving them rounded backgrounds that change with focus and moving focus down into the grid or,
 * from some grid positions, up to the message view. Grid keys wrap left and right at the ends, and
 * Up or Down marks the selected row as pressed so it keeps a dark background after focus leaves.
 * Login state events from the event bus update the login text, and that registration is dropped on
 * detach.
 */
package com.dalsaria.kklive.ui.main.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.ui.main.view.MainMessageView;
import com.dalsaria.kklive.R;
import com.dalsaria.kklive.analytics.EventTracker;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.module.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.framework.base.listener.GridScrollListener;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.rxevent.LoginStateEvent;
import com.dalsaria.kklive.ui.base.baseview.DbHorizontalGridView;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.ui.mine.MineActivity;
import com.dalsaria.kklive.ui.search.SearchActivity;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.provider.dal.net.http.entity.main.MainMenuEntity;
import com.dalsaria.provider.rx.bus.EventBus;
import com.dalsaria.provider.rx.RxTransformers;
import com.dalsaria.xfunc.utils.XFuncUtils;

import io.reactivex.Flowable;

import java.util.List;

public class MainTitleView extends DbRelativeLayout implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        DbGridView.OnUnhandledKeyListener,
        View.OnKeyListener {

    public MainTitleView(Context context) {
        this(context, null);
    }

    /**
     * Created in initView with no list; setList supplies the entries later.
     */
    private MenuAdapter menuAdapter;

    public interface OnMainTitleViewListener {
        void onItemSelected(int index);
    }

    /**
     * Receives the grid position on each selection change; while null, selections are not
     * reported.
     */
    private OnMainTitleViewListener listener;

    private MainMessageView messageView;
    private DbHorizontalGridView menuList;
    private DbTextView timeView;
    private DbTextView loginText;
    /**
     * The bus stream registered last in onViewAdded, kept so unregisterLoginState can hand the
     * same instance back to the bus.
     */
    private Flowable<LoginStateEvent> loginStateFlowable;

    public MainTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so all three build their content through
     * initView.
     */
    public MainTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MainTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * The backgrounds set here use the same color and radius as the unfocused case in
     * onFocusChange, so a button looks the same before its first focus as after losing it.
     */
    private void initView() {
        // With clipping off, children may draw outside their bounds and over this view's padding.
        setClipChildren(false);
        setClipToPadding(false);
        inflate(getContext(), R.layout.view_main_title, this);
        DbRelativeLayout searchLayout = (DbRelativeLayout) findViewById(R.id.main_title_search_layout);
        DbRelativeLayout mineLayout = (DbRelativeLayout) findViewById(R.id.main_title_mine_layout);
        DbRelativeLayout kaitongLayout = (DbRelativeLayout) findViewById(R.id.main_title_kaitong_layout);
        DbRelativeLayout loginLayout = (DbRelativeLayout) findViewById(R.id.main_title_login_layout);
        messageView = (MainMessageView) findViewById(R.id.main_title_message);
        menuList = (DbHorizontalGridView) findViewById(R.id.main_title_menu_list);
        timeView = (DbTextView) findViewById(R.id.main_title_time);
        loginText = (DbTextView) findViewById(R.id.main_title_login_text);

        timeView.applyTypeface();

        mineLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        kaitongLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        messageView.setOnClickListener(this);
        mineLayout.setOnFocusChangeListener(this);
        kaitongLayout.setOnFocusChangeListener(this);
        loginLayout.setOnFocusChangeListener(this);
        searchLayout.setOnFocusChangeListener(this);
        messageView.setOnFocusChangeListener(this);
        mineLayout.setOnKeyListener(this);
        kaitongLayout.setOnKeyListener(this);
        loginLayout.setOnKeyListener(this);
        searchLayout.setOnKeyListener(this);
        messageView.setOnKeyListener(this);

        // Keys the grid does not consume come to onUnhandledKey, which handles wrap-around and the
        // move up to the message view.
        menuList.setOnUnhandledKeyListener(this);

        ImageLoader2.setBackground(searchLayout, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_272727), 25));
        ImageLoader2.setBackground(mineLayout, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_272727), 25));
        ImageLoader2.setBackground(kaitongLayout, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_272727), 25));
        ImageLoader2.setBackground(loginLayout, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_272727), 25));
        menuAdapter = new MenuAdapter(getContext(), null);
        menuList.setAdapter(menuAdapter);

        // Each selection change is forwarded to the listener as the adapter position; the
        // positioned callback only defers to the superclass.
        menuList.setOnChildViewHolderSelectedListener(new GridScrollListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);

                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
            }
        });
    }

    private void trackClick(String eventId) {
        EventTracker.getInstance().reportEvent(eventId);
    }

    private void setLoginState(UserInfoEntity user) {
        loginText.setText(ResourceUtils.getString2(R.string.title_site_login));
    }

    private void unregisterLoginState() {
        // Hands the stored stream to the bus for removal; runs before every new registration and
        // on detach.
        XFuncUtils.ifNotNull(loginStateFlowable, flowable -> EventBus.getInstance().unregister(LoginStateEvent.class, flowable));
    }

    /**
     * Focuses the grid and selects position 1, the second entry, not the first.
     */
    public void focusDefaultPosition() {
        menuList.requestFocus();
        menuList.setSelectedPosition(1);
    }

    public void focusMenu() {
        menuList.requestFocus();
    }

    @Override
    public void onClick(View v) {

        // Search and kaitong clicks are reported to EventTracker with their event ids, mine opens
        // MineActivity without tracking, and the message view handles its own click; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.main_title_search_layout:
                SearchActivity.start(getContext());
                trackClick("sousuo");
                break;

            case R.id.main_title_mine_layout: {
                MineActivity.Companion.start(getContext());
                break;
            }

            case R.id.main_title_kaitong_layout:
                trackClick("shouyekaitong");
                break;
            case R.id.main_title_message:
                messageView.onClick(v);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLoginState();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused button turns white, except the login layout, which takes color_99cdf7; losing
        // focus restores the dark color set in initView.
        if (hasFocus) {
            if (v.getId() == R.id.main_title_login_layout) {
                ImageLoader2.setBackground(v, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_99cdf7), 25));
            } else {
                ImageLoader2.setBackground(v, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_ffffff), 25));
            }
        } else {
            ImageLoader2.setBackground(v, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_272727), 25));

        }

        // The message view also gets the change, after its background has been set here, to run
        // its own focus handling.
        if (v.getId() == R.id.main_title_message) {
            messageView.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        // Only key-down is acted on; key-up and every unmatched key fall through to false, meaning
        // not consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int index = menuList.getSelectedPosition();

            // left and right wrap the selection around at both ends of the menu
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // With five entries, Right at index 4 selects 0 and Left at index 0 selects 4;
                    // both return true so the key is consumed.
                    if (index == menuAdapter.getItemCount() - 1) {
                        menuList.setSelectedPosition(0);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (index == 0) {
                        menuList.setSelectedPosition(menuAdapter.getItemCount() - 1);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // Marks the selected row as pressed so its holder's onFocusChange keeps the
                    // dark unfocused background instead of clearing it; the key is still reported
                    // as not consumed.
                    View focusView = menuList.getLayoutManager().findViewByPosition(menuList.getSelectedPosition());
                    if (focusView != null) {
                        MenuAdapter.MenuViewHolder holder = (MenuAdapter.MenuViewHolder) menuList.getChildViewHolder(focusView);
                        holder.pressed = true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP:
                    View focusView = menuList.getLayoutManager().findViewByPosition(menuList.getSelectedPosition());
                    if (focusView != null) {
                        MenuAdapter.MenuViewHolder holder = (MenuAdapter.MenuViewHolder) menuList.getChildViewHolder(focusView);
                        holder.pressed = true;
                    }

                    // From index 2 on, Up moves focus to the message view and is consumed; at
                    // index 0 or 1 it is reported as not consumed, like Down.
                    if (index >= 2) {
                        messageView.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    public void focusMenuList() {
        menuList.requestFocus();
    }

    public void setFocusPosition(int position) {
        // Calls only smoothScrollToPosition; no focus is requested here.
        menuList.smoothScrollToPosition(position);
    }

    public void setList(List<MainMenuEntity> list) {
        // Replaces the adapter's list reference and then calls notifyDataSetChanged.
        menuAdapter.setList(list);
        menuAdapter.notifyDataSetChanged();
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    public void setUserInfo(UserInfoEntity user) {
        setLoginState(user);
    }

    public void setMessageData(ALLMessagePageData messageData) {
        messageView.setMessageData(messageData);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Down moves focus into the grid when the grid is visible, and Right on the message view
        // is consumed so focus stays there; other keys return false for default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (menuList != null && menuList.getVisibility() == VISIBLE) {
                        menuList.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (v.getId() == R.id.main_title_message) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Runs once for each child added to this layout, including the children inflated in initView.
     * Each call drops the flowable of the call before and registers a new one in
     * loginStateFlowable, so only one is live, the one unregisterLoginState reaches.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        unregisterLoginState();
        loginStateFlowable = EventBus.getInstance().toObservable(LoginStateEvent.class);
        // The Disposable from subscribe is not kept, which the CheckResult suppression covers;
        // events pass through RxTransformers.uiScheduler before loginText is updated.
        loginStateFlowable
                .observeOn(RxTransformers.uiScheduler())
                .subscribe(event -> {
                    setLoginState(event.getUserInfoEntity());
                });
    }

    public void setOnMainTitleViewListener(OnMainTitleViewListener listener) {
        this.listener = listener;
    }

    /**
     * Binds menu entries to title rows, reading and replacing the list field inherited from
     * BaseRecyclerAdapter.
     */
    class MenuAdapter extends BaseRecyclerAdapter<MainMenuEntity, MenuAdapter.MenuViewHolder> {

        /**
         * Swaps the reference without notifying; the caller must then call notifyDataSetChanged,
         * as MainTitleView.setList does.
         */
        public void setList(List<MainMenuEntity> listEntities) {
            this.list = listEntities;
        }

        private MenuAdapter(Context context, List<MainMenuEntity> list) {
            super(context, list);
        }

        @Override
        protected MenuViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_title_menu, parent, false);
            return new MenuViewHolder(root);
        }

        @Override
        protected void onBindHolder(MenuViewHolder holder, int position) {
            // A null entry leaves the recycled row as it was. An empty title clears the text the
            // holder showed for an earlier entry.
            MainMenuEntity menuEntity = list.get(position);
            if (menuEntity == null) {
                return;
            }

            String text = menuEntity.getTitle();
            if (!TextUtils.isEmpty(text)) {
                holder.titleView.setText(text);
            } else {
                holder.titleView.setText("");
            }

            // Both branches set the margin because holders are recycled: a holder bound last with
            // the wider margin may later be bound elsewhere and needs the narrower one back. With
            // four entries, position 3 gets scaleWidth(76) and positions 0 to 2 get
            // scaleWidth(52).
            if (position == getItemCount() - 1) {
                int rightMargin = ScreenAdapter.scaleWidth(76);
                ((MarginLayoutParams) holder.itemView.getLayoutParams()).rightMargin = rightMargin;
            } else {
                int rightMargin = ScreenAdapter.scaleWidth(52);
                ((MarginLayoutParams) holder.itemView.getLayoutParams()).rightMargin = rightMargin;
            }
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener {
            private final Drawable focusedBackground;
            private final Drawable unfocusedBackground;
            /**
             * Set by onUnhandledKey when Up or Down is pressed on the selected row and cleared
             * when the row gains focus; picks the background the row gets when it loses focus.
             */
            private boolean pressed;
            private final DbTextView titleView;

            /**
             * Each holder builds its focused and unfocused drawables once, with radius 30, and
             * reuses them on every focus change.
             */
            public MenuViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);
                itemView.setFocusableInTouchMode(true);

                itemView.setOnFocusChangeListener(this);
                titleView = (DbTextView) itemView.findViewById(R.id.item_main_title_menu_title);

                focusedBackground = ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_ffffff), 30);
                unfocusedBackground = ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.color_272727), 30);
            }


            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus after Up or Down keeps the dark drawable on the row; losing it
                // without that flag, as when Left or Right moves to a neighbouring row, removes
                // the background.
                if (hasFocus) {
                    pressed = false;
                    ImageLoader2.setBackground(v, focusedBackground);
                } else if (pressed) {
                    ImageLoader2.setBackground(v, unfocusedBackground);
                } else {
                    ImageLoader2.setBackground(v, null);
                }
            }

            @Override
            public void onClick(View v) {

            }
        }
    }
}
