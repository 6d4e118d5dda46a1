/*
 * Empty-state panel that inflates view_nodata into itself and lays out an icon with a tip line
 * centered beneath it. It picks their content each time it is made visible. The caller may set a
 * custom tip text and icon beforehand; when the network is unavailable these are ignored, and a
 * network-error icon and message are shown instead.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.screen.ScreenScale;
import com.dalsaria.kklive.launch.NetworkUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.utils.image.ImageLoader2;

public class DbNoDataView extends DbRelativeLayout {

    private DbTextView tipView;
    private DbImageView iconView;
    private String tipContent;
    /**
     * 0 means no custom icon, so the default placeholder is used.
     */
    private int tipIconResId = 0;

    public DbNoDataView(Context context) {
        this(context, null);
    }

    public DbNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_nodata, this);
        tipView = (DbTextView) view.findViewById(R.id.tv_nodata_tips);
        iconView = (DbImageView) view.findViewById(R.id.iv_nodata_icon);
        // The icon is 394 by 421 design units, scaled to the screen and centered horizontally.
        LayoutParams params1  = new LayoutParams(ScreenAdapter.scaleWidth(394), ScreenAdapter.scaleHeight(421));
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconView.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The tip sits below the icon and is centered, with a top margin of 12 design units scaled
        // by ScreenScale rather than ScreenAdapter.
        params2.addRule(RelativeLayout.BELOW, R.id.iv_nodata_icon);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.setMargins(0, ScreenScale.scaleHeight(12), 0, 0);
        tipView.setLayoutParams(params2);
    }

    /**
     * Only stores the text; it appears on the next setVisibility(VISIBLE). A null or empty value
     * falls back to the common no-data string.
     */
    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public void setTipIconResId(int tipIconResId) {
        this.tipIconResId = tipIconResId;
    }

    @Override
    public void setVisibility(int visibility) {
        // Content is refreshed only for VISIBLE; GONE and INVISIBLE just change visibility and
        // leave the last text and icon in place.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                if (tipIconResId != 0) {
                    ImageLoader2.showImage(iconView, tipIconResId);
                } else {
                    ImageLoader2.showImage(iconView, R.drawable.ic_place_holder_default);
                }
                if (TextUtils.isEmpty(tipContent)) {
                    tipView.setText(ResourceUtils.getString2(R.string.common_nodata_tip));
                } else {
                    tipView.setText(tipContent);
                }
            } else {
                ImageLoader2.showImage(iconView, R.drawable.ic_network_error_icon);
                tipView.setText(ResourceUtils.getString2(R.string.common_network_error));
            }
        }
    }
}
