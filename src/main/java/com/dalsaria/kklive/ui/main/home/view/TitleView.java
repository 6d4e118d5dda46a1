/*
 * A non-focusable section header with an optional leading image and a title. setData shows the
 * image only when the item has a picture address and always sets the title. setTitleWithPic sets
 * the title and a local drawable together, and does nothing when the title is empty.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.ui.base.baseview.DbConstraintLayout;
import com.dalsaria.kklive.ui.base.baseview.DbImageView;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.utils.image.ImageLoader;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemTitle;

/**
 * 展示标题
 */
public class TitleView extends DbConstraintLayout {
    private DbImageView picture;
    private DbTextView titleText;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        setClipToPadding(false);
        setClipChildren(false);
        // Not focusable, so d-pad navigation passes over the header.
        setFocusable(false);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_flow_title, this);
        picture = findViewById(R.id.flow_title_left_pic);
        titleText = findViewById(R.id.flow_title_txt);
    }

    public void setData(HomeItemTitle item) {
        // A null or empty pic hides the image, and the title stands alone.
        if (TextUtils.isEmpty(item.getPic())) {
            picture.setVisibility(GONE);
        } else {
            picture.setVisibility(VISIBLE);
            ImageLoader.loadDefaultImage(getContext(), picture, item.getPic(), 0);
        }
        titleText.setText(item.getTitle());
    }


    public void setTitleWithPic(String title, @DrawableRes int icon) {
        // An empty title leaves both the title and the image unchanged; the title itself must not
        // be null.
        if (!title.isEmpty()) {
            titleText.setText(title);
            this.picture.setVisibility(VISIBLE);
            ImageLoader.loadRoundedResource(getContext(), picture, icon, R.mipmap.img_faxian_jixuguanyan, 0.0F);
        }
    }

}
