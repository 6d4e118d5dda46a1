/*
 * Detail card for one message, showing an icon, title, text and an action area. The action area
 * holds either a download button with progress or a button that opens details. showActionByType
 * picks the visible action from the message type, and updateStatus fills the download button's
 * label and progress from an AppDownloadComb. Clicks on the two buttons go to an ActionListener.
 * Types "1" and "7" use the download button, type "4" switches on install state, and other types
 * hide the card.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.install.ImageLoader;
import com.dalsaria.flames.install.ViewVisibilityUtil;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.base.view.FlaTextView;

/**
 * 消息详情View
 */

public class MessageDetailItemView extends FlaRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private FlaImageView iconView;
    private FlaTextView titleView;
    private FlaTextView contentView;

    /**
     * 下载区域的有两部分， 下载按钮和直接打开详情的按钮
     */
    private FlaRelativeLayout downloadLayout;
    /**
     * A progress bar acting as a button; updateStatus sets its label and fill.
     */
    private FlaPureColorRoundRectProgressBar downloadButton;
    private FlaTextView detailButton;


    private ActionListener listener;


    public MessageDetailItemView(Context context) {
        super(context);
        initView();
    }

    public MessageDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped until setListener is called.
        if (null == listener) {
            return;
        }
        if (v == downloadButton) {
            listener.onDownloadClick();
        } else if (v == detailButton) {
            listener.onDetailClick();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == downloadButton) {
            setFocusHighlight(downloadButton, hasFocus);
        } else if (v == detailButton) {
            setFocusHighlight(detailButton, hasFocus);
        }
    }


    private void setFocusHighlight(View view, boolean hasFocus) {

    }

    public void setContentTitle(String contentTitle) {
        titleView.setText(contentTitle);
    }

    public void setContentTxt(String contentTxt) {
        contentView.setText(contentTxt);
    }

    public void setIcon(String iconUrl) {
        ImageLoader.getInstance().load(getContext(),iconUrl,iconView, R.drawable.fla_logo_default);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // An alpha of 0x7D gives roughly 49% opaque black behind the card. The card starts hidden
        // until showActionByType shows it.
        setBackgroundColor(0x7D000000);
        ViewVisibilityUtil.hide(this);
        LayoutInflater.from(getContext()).inflate(R.layout.fla_item_message_detail, this);

        iconView = ((FlaImageView) findViewById(R.id.fla_item_message_detail_img_view));
        titleView = (FlaTextView) findViewById(R.id.fla_item_message_detail_content_Title);
        contentView = (FlaTextView) findViewById(R.id.fla_item_message_detail_content);
        downloadLayout = (FlaRelativeLayout) findViewById(R.id.fla_item_message_detail_download_rl);
        downloadButton = ((FlaPureColorRoundRectProgressBar) findViewById(R.id.fla_item_message_detail_download_button));
        detailButton = ((FlaTextView) findViewById(R.id.fla_item_message_detail_launch_detail_button));

        // Colours for the progress bar's layers. The semi-transparent back colour sits behind
        // partial progress, the init colour covers the empty and finished states, and the opaque
        // front colour is the fill. The text size 34 is scaled when drawn.
        downloadButton.setBackColor(0x7F43D887);
        downloadButton.setInitColor(0xFF368FF1);
        downloadButton.setFrontColor(0xFF43D887);
        downloadButton.setTextColor(0xffffffff);
        downloadButton.setTextSize(34);
        // Both buttons take focus so key navigation can reach them; showActionByType decides which
        // one requests it.
        downloadButton.setFocusable(true);
        detailButton.setFocusable(true);
        downloadButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);

        downloadButton.setOnFocusChangeListener(this);
        detailButton.setOnFocusChangeListener(this);
    }

    /**
     * The card is shown at once, but the visible and focused action is set in a Runnable posted 50
     * ms later on this view's queue. For type "4", comb must be non-null because its appStatus is
     * read inside that Runnable. An installed or update status shows the detail button; any other
     * status shows the download area.
     */
    public void showActionByType(String type, final AppDownloadComb comb) {
        if (TextUtil.isEquals(type, "1") || (TextUtil.isEquals(type, "7"))) {
            ViewVisibilityUtil.show(this);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewVisibilityUtil.show(downloadLayout);
                    ViewVisibilityUtil.hide(detailButton);
                    downloadButton.requestFocus();
                }
            }, 50);
        } else if (TextUtil.isEquals(type, "4")) {
             ViewVisibilityUtil.show(this);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (comb.appStatus == AppDownloadComb.AppStatus.installed || comb.appStatus == AppDownloadComb.AppStatus.update) {
                        ViewVisibilityUtil.show(detailButton);
                        ViewVisibilityUtil.hide(downloadLayout);
                        detailButton.requestFocus();
                    } else {
                        ViewVisibilityUtil.hide(detailButton);
                        ViewVisibilityUtil.show(downloadLayout);
                        downloadButton.requestFocus();
                    }
                }
            }, 50);
        } else {
            // Any other type hides the whole card.
            ViewVisibilityUtil.hide(this);
        }
    }

    /**
     * Both type branches do the same work; types other than "1", "7" and "4" leave the button
     * unchanged.
     */
    public void updateStatus(String type, AppDownloadComb comb) {
        if (TextUtil.isEquals(type, "1") || TextUtil.isEquals(type, "7")) {
            downloadButton.setText(comb.getAppStatusStr());
            int downloadProgress = comb.getDownloadProgress();
            // Both 0 and 100 draw an empty bar, which shows the init colour because one is set. A
            // value of 45 fills 45 percent of the width with the front colour.
            if (downloadProgress == 0 || downloadProgress == 100) {
                downloadButton.setProgress(0, 100);
            } else {
                downloadButton.setProgress(downloadProgress, 100);
            }
            EmAppStatusType emAppStatusType = comb.getEmAppStatusType();
            // These states override the percentage with a full bar in the init colour. A progress
            // of 100 in any other state stays empty.
            if (emAppStatusType == EmAppStatusType.DOWNLOAD_COMPLETED || emAppStatusType == EmAppStatusType.INSTALLED_RUN
                    || emAppStatusType == EmAppStatusType.UNINSTALLING || emAppStatusType == EmAppStatusType.INSTALL_WAITING
                    || emAppStatusType == EmAppStatusType.INSTALLING) {
                downloadButton.setProgress(100, 100);
            }

        } else if (TextUtil.isEquals(type, "4")) {
           downloadButton.setText(comb.getAppStatusStr());
            int downloadProgress = comb.getDownloadProgress();
            if (downloadProgress == 0 || downloadProgress == 100) {
                downloadButton.setProgress(0, 100);
            } else {
                downloadButton.setProgress(downloadProgress, 100);
            }
            EmAppStatusType emAppStatusType = comb.getEmAppStatusType();
            // Same state override as the type "1" and "7" branch.
            if (emAppStatusType == EmAppStatusType.DOWNLOAD_COMPLETED || emAppStatusType == EmAppStatusType.INSTALLED_RUN
                    || emAppStatusType == EmAppStatusType.UNINSTALLING || emAppStatusType == EmAppStatusType.INSTALL_WAITING
                    || emAppStatusType == EmAppStatusType.INSTALLING) {
                downloadButton.setProgress(100, 100);
            }
        }
    }

    public interface ActionListener {
        void onDownloadClick();

        void onDetailClick();
    }

}
