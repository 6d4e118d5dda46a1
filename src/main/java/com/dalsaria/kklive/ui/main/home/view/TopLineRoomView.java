/*
 * Column of four TopLineRoomItemView tiles for the home page. setList fills up to four tiles from
 * a room list and hides the rest. A click on a tile is mapped to its index and sent to the
 * OnTopLineRoomViewListener, and then the default cover is moved onto the clicked tile. Pressing
 * D-pad up on the first tile posts a BackNavigationBarEvent on the EventBus.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.rxevent.BackNavigationBarEvent;
import com.dalsaria.kklive.ui.base.baseview.DbLinearLayout;
import com.dalsaria.provider.rx.bus.EventBus;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemRoom;
import com.dalsaria.provider.network.util.ListUtils;

import java.util.List;

/**
 * Description : 首页焦点放大房间视图
 */
public class TopLineRoomView extends DbLinearLayout
        implements View.OnKeyListener, TopLineRoomItemView.OnTopLineRoomItemViewListener {

    public interface OnTopLineRoomViewListener {
        void onIndexSelected(int index);
    }

    private TopLineRoomItemView firstItem, secondItem, thirdItem, fourthItem;

    private OnTopLineRoomViewListener listener;

    public TopLineRoomView(Context context) {
        super(context);
        initView();
    }

    public TopLineRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopLineRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TopLineRoomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);

        View thisView = View.inflate(getContext(), R.layout.view_db_top_line_room, this);
        firstItem = thisView.findViewById(R.id.db_top_line_room_first);
        secondItem = thisView.findViewById(R.id.db_top_line_room_second);
        thirdItem = thisView.findViewById(R.id.db_top_line_room_third);
        fourthItem = thisView.findViewById(R.id.db_top_line_room_fourth);
        // The fourth tile has no focus indicator.
        fourthItem.removeFocusIndicator();
        // The first tile starts with the default cover, and resetFocusedCover moves it later.
        firstItem.setDefaultCover();
        // Only the first tile gets the key listener, so only that tile handles D-pad up.
        firstItem.setOnKeyListener(this);

        firstItem.setOnTopLineRoomItemViewListener(this);
        secondItem.setOnTopLineRoomItemViewListener(this);
        thirdItem.setOnTopLineRoomItemViewListener(this);
        fourthItem.setOnTopLineRoomItemViewListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Matches only the key-down of D-pad up on the first tile, and returning true consumes it.
        // Any other key returns false and falls through to normal focus handling.
        if (v.getId() == R.id.db_top_line_room_first
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            EventBus.getInstance().post(new BackNavigationBarEvent());
            return true;
        }
        return false;
    }

    public void setList(List<HomeItemRoom> listRoomBeans) {
        // A null or empty list changes nothing and leaves the tiles as they were.
        if (ListUtils.isEmpty(listRoomBeans)) {
            return;
        }

        // The count is capped at four, the number of tiles. For example, six rooms give size 4 and
        // two rooms give 2.
        int size = listRoomBeans.size() > 4 ? 4 : listRoomBeans.size();
        // 不 break，依次隐藏之后多余的项
        switch (size) {
            case 1:
                secondItem.setVisibility(GONE);
            case 2:
                thirdItem.setVisibility(GONE);
            case 3:
                fourthItem.setVisibility(GONE);
        }

        // Relies on the items being direct children of this view in first-to-fourth order. Each
        // filled item is shown again, in case an earlier, shorter list hid it.
        for (int i = 0; i < size; i++) {
            View c = getChildAt(i);
            if (null != c && c instanceof TopLineRoomItemView) {
                TopLineRoomItemView view = (TopLineRoomItemView) c;
                view.setVisibility(VISIBLE);
                view.setData(listRoomBeans.get(i));
            }
        }
    }

    public void setOnTopLineRoomViewListener(OnTopLineRoomViewListener listener) {
        this.listener = listener;
    }

    /**
     * Indexes outside 0 to 3 are ignored. requestFocus fails on a tile that is hidden or not
     * focusable.
     */
    public void requestFocusAt(int index) {
        switch (index) {
            case 0:
                firstItem.requestFocus();
                break;
            case 1:
                secondItem.requestFocus();
                break;
            case 2:
                thirdItem.requestFocus();
                break;
            case 3:
                fourthItem.requestFocus();
                break;
        }
    }

    /**
     * Clears the cover on the first child tile that had one and stops there. It then sets the
     * default cover on v, or on the first tile when v is null. While only one default cover is in
     * use, this moves it from its old tile to v.
     */
    public void resetFocusedCover(TopLineRoomItemView v) {
        if (null == v) {
            v = firstItem;
        }
        // Children are walked in layout order, and tiles after the first one with a cover keep
        // theirs.
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (null != c && c instanceof TopLineRoomItemView) {
                boolean write = ((TopLineRoomItemView) c).clearCoverImage();
                if (write) {
                    break;
                }
            }
        }
        v.setDefaultCover();
    }

    @Override
    public void onItemClick(View topLineRoomItemView) {
        int index = 0;

        // An id that belongs to none of the four tiles leaves the index at 0.
        switch (topLineRoomItemView.getId()) {
            case R.id.db_top_line_room_first:
                index = 0;
                break;
            case R.id.db_top_line_room_second:
                index = 1;
                break;
            case R.id.db_top_line_room_third:
                index = 2;
                break;
            case R.id.db_top_line_room_fourth:
                index = 3;
                break;
        }

        if (listener != null) {
            listener.onIndexSelected(index);
        }

        // The cover moves only after the listener has run.
        resetFocusedCover((TopLineRoomItemView) topLineRoomItemView);
    }

}
