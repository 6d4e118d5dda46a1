package com.dalsaria.flames.ui.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.install.ImageLoader;
import com.dalsaria.flames.install.ViewVisibilityUtil;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.base.view.FlaTextView;

/**
 * One row inside the strip. It is not focusable, so focus stays on MainMessageView, but it is
 * clickable, so a click on the row reaches the listener.
 */
public class MainMessageItemView extends FlaRelativeLayout implements View.OnClickListener {

    private FlaRelativeLayout rootLayout;
    private FlaTextView nameTextView;
    private FlaImageView iconImageView;

    private ItemClickListener listener;

    public MainMessageItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setFocusable(false);
        setClickable(true);

        setOnClickListener(this);
        LayoutInflater.from(getContext()).inflate(R.layout.fla_view_main_message_item, this);

        rootLayout = findViewById(R.id.fla_view_main_message_item_root_rl);
        iconImageView = findViewById(R.id.fla_view_main_message_item_icon_iv);
        nameTextView = findViewById(R.id.fla_view_main_message_item_name_tv);
    }

    /**
     * color is a resolved colour value, not a resource id, as setTextColor expects.
     */
    public void setNameStyle(int txtSize, int color) {
        nameTextView.setGonTextSize(txtSize);
        nameTextView.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    /**
     * 设置图标链接
     */
    public void setIconUrl(String url) {
        // An empty URL hides the icon instead of showing the default image.
        if (TextUtil.isEmpty(url)) {
            ViewVisibilityUtil.hide(iconImageView);
        } else {
            ViewVisibilityUtil.show(iconImageView);
            ImageLoader.getInstance().load(getContext(), url, iconImageView, R.drawable.fla_logo_default);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets both this view and its inner root, so the row fills the strip's viewHeight.
     */
    public void setMessageHeight(int viewHeight) {
        this.setGonHeight(viewHeight);
        rootLayout.setGonHeight(viewHeight);
    }

    public void setNameTxt(String message) {
        this.nameTextView.setText(message);
    }

    public interface ItemClickListener {
        void onItemClick(View v);
    }

}
