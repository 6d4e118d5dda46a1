/*
 * Lays out two HomeTwoFixItemView columns side by side in a 1920 by 707 design-size row. setData
 * splits its entries by item type, sending type 1 to the left column and type 2 to the right. The
 * left column gets a wider content margin and its own background color.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.ui.base.baseview.DbLinearLayout;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTwoFix;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class HomeTwoFixListView extends DbLinearLayout {

    public HomeTwoFixListView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setClipToPadding(false);
        ScreenAdapter.setScaledSize(this, 1920, 707);
        // Creates exactly two children here. setData casts children 0 and 1, so nothing may be
        // added before them.
        for (int i = 0; i < 2; i++) {
            HomeTwoFixItemView itemView = new HomeTwoFixItemView(getContext());
            if (i == 0) {
                itemView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_162137));
                itemView.setContentMargin(95, 0, 0, 0);
            } else {
                itemView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_111E39));
                itemView.setContentMargin(35, 0, 0, 0);
            }
            addView(itemView);
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the full scaled layout again once the row is attached.
        ScreenAdapter.setScaledLayout(this, 1920, 707, 0, 0, 0, 30);
        XLog.info("dev", "width:" + getMeasuredWidth());
        XLog.info("dev", "height:" + getMeasuredHeight());
    }


    /**
     * itemList must not be null. For types [1, 2, 1, 3], the left column gets two entries and the
     * right gets one, and type 3 is dropped. An empty group leaves that column's previous content,
     * since its setData returns early.
     */
    public void setData(List<HomeItemTwoFix> itemList) {
        List<HomeItemTwoFix> groupFirst = new ArrayList<>();
        List<HomeItemTwoFix> groupSecond = new ArrayList<>();
        for (HomeItemTwoFix item : itemList) {
            if (1 == item.getItemType()) {
                groupFirst.add(item);
            } else if (2 == item.getItemType()) {
                groupSecond.add(item);
            }
        }

        ((HomeTwoFixItemView) getChildAt(0)).setData(groupFirst);
        ((HomeTwoFixItemView) getChildAt(1)).setData(groupSecond);
    }


}
