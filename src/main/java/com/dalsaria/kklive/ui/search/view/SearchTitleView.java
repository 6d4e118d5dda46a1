/*
 * Displays a search title banner as a single image. The view fixes its own scaled size, inflates
 * its layout into itself, and loads the title's picture into the image, with bg_common_banner
 * passed as the default.
 */
package com.dalsaria.kklive.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbConstraintLayout;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTitle;

public class SearchTitleView extends DbConstraintLayout {
    private DbImageView image;

    public SearchTitleView(Context context) {
        this(context, null);
    }

    public SearchTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The size is set from 1337 by 460 through ScreenAdapter before inflation, so holders need
        // no layout params.
        ScreenAdapter.setScaledSize(this, 1337, 460);
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_title, this);
        image = findViewById(R.id.view_search_title_image);

    }

    public void setData(HomeItemTitle title) {
        // title must be non-null because getPic is called on it directly.
        ImageLoader.loadDefaultImage(getContext(), image, title.getPic(), R.mipmap.bg_common_banner);
    }
}
