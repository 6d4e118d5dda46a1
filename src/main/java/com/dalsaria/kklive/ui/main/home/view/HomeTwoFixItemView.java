/*
 * Fills one column of the two-column block: a poster and title taken from the first entry, plus up
 * to six small item slots. The view is sized to a 960 by 707 design size at construction and again
 * when attached. setData shows one slot per entry and hides the rest.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbBaseItemViewSmall;
import com.dalsaria.kklive.ui.base.baseview.DbConstraintLayout;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTwoFix;
import com.dalsaria.provider.network.util.ListUtils;

import java.util.List;

public class HomeTwoFixItemView extends DbConstraintLayout {
    private DbConstraintLayout contentLayout;
    private DbImageView posterImage;
    private DbTextView titleText;
    private DbBaseItemViewSmall item1, item2, item3, item4, item5, item6;
    /**
     * Slots in display order, so list index i always lands in items[i].
     */
    private DbBaseItemViewSmall[] items;

    public HomeTwoFixItemView(Context context) {
        this(context, null);
    }

    public HomeTwoFixItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTwoFixItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setClipChildren(false);
        ScreenAdapter.setScaledSize(this, 960, 707);
        inflate(getContext(), R.layout.item_home_two_fix_item, this);
        contentLayout = findViewById(R.id.home_two_fix_item_content);
        posterImage = findViewById(R.id.home_two_fix_item_poster);
        titleText = findViewById(R.id.home_two_fix_item_title);
        item1 = findViewById(R.id.home_two_fix_item_1);
        item2 = findViewById(R.id.home_two_fix_item_2);
        item3 = findViewById(R.id.home_two_fix_item_3);
        item4 = findViewById(R.id.home_two_fix_item_4);
        item5 = findViewById(R.id.home_two_fix_item_5);
        item6 = findViewById(R.id.home_two_fix_item_6);
        items = new DbBaseItemViewSmall[]{item1, item2, item3, item4, item5, item6};
    }

    /**
     * Margins are given in design units and scaled by ScreenAdapter.
     */
    public void setContentMargin(int left, int top, int right, int bottom) {
        ScreenAdapter.setScaledMargins(contentLayout, left, top, right, bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the scaled size on attach, so it holds whatever layout params the parent
        // assigned.
        ScreenAdapter.setScaledSize(this, 960, 707);
    }

    public void setData(List<HomeItemTwoFix> itemList) {
        // An empty or null list returns early and keeps the previous content.
        if (ListUtils.isEmpty(itemList)) return;
        ImageLoader.loadImage(getContext(), posterImage, itemList.get(0).getItemTitlePic(), 0);
        titleText.setText(itemList.get(0).getItemTitle());

        // The first entry fills item1 as well as the poster. Slots past the list size are hidden
        // again, as the layout starts them.
        for (int i = 0; i < itemList.size(); i++) {
            // itemList must hold at most six entries, the length of items. With four entries,
            // slots 1 to 4 are shown and 5 and 6 become INVISIBLE, keeping their space.
            items[i].setVisibility(VISIBLE);
            items[i].setData(itemList.get(i));
        }
        for (int i = itemList.size(); i < items.length; i++) {
            items[i].setVisibility(INVISIBLE);
        }

    }
}
