/*
 * Shows a pager of message pictures above a detail panel, driven by D-pad keys, control buttons
 * and touch. onCreate reads the starting message from the intent, asks the presenter to load the
 * page, builds the views and registers two bus subscriptions. showPageData later stores the market
 * entry and runs loadMessages, which builds one MessageDataComb per message, fills picUrls and
 * combMap, and then sets up the pager. Pages, picUrls and combs share one index, currentIndex,
 * which wraps at both ends. PhrikeEventObserver and CarpoEventObserver handle download and install
 * events by reaching into this class's package-visible fields and helpers.
 */
package com.dalsaria.flames.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.flames.R;
import com.dalsaria.flames.common.base.BaseActivity;
import com.dalsaria.flames.ui.pager.ViewPagerAdapter;
import com.dalsaria.flames.install.ImageLoader;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadEvent;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.net.http.entity.market.DalsariaMarket;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.AppStatusUtil;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.dal.util.ToastUtil;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.support.rx.bus.RxBus;
import com.dalsaria.flames.support.rx.bus.RxBusSubscriber;
import com.dalsaria.flames.support.rx.stream.helper.CountdownObserver;
import com.dalsaria.flames.support.rx.stream.helper.ObserverAdapter;
import com.dalsaria.flames.support.rx.stream.helper.RxSchedulers;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaViewPager;
import com.dalsaria.flames.ui.detail.view.LastAndNextView;
import com.dalsaria.flames.ui.detail.view.MessageDetailItemView;
import com.dalsaria.gonzalez.ScreenScaler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MessageDetailActivity extends BaseActivity
        implements MessageDetailView {

    /**
     * Created in onCreate before anything uses it. It loads the page data, starts downloads and
     * saves read history.
     */
    MessageDetailPresenterImpl presenter;

    private FlaViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Maps a package name to its comb; type "4" messages are stored under the market package. It
     * is built on the work thread in loadMessages and read by CarpoEventObserver. A later message
     * with the same key replaces an earlier one.
     */
    Map<String, MessageDataComb> combMap;
    /**
     * The message whose page is shown. It starts as the intent extra and is replaced by bindItem
     * and showPage.
     */
    MessageData message;
    /**
     * Combs in message order. Null until loadMessages completes, and bindDownloadEntry and
     * findCombByEntry check for that.
     */
    private List<MessageDataComb> combs;
    /**
     * Index into combs, picUrls and the pager pages, which are all built in the same order.
     */
    private int currentIndex;

    MessageDetailItemView itemView;

    private LastAndNextView controlView;
    private RxBusSubscriber<PhrikeApkDownloadEvent> apkDownloadObserver; //apk下载回调
    /**
     * Registered once in subscribeEvents and unregistered in onDestroy, like apkDownloadObserver.
     */
    RxBusSubscriber<CarpoEvent> carpoObserver;

    /**
     * One entry per loaded message, appended on the work thread. Its size decides whether arrows,
     * keys and swipes move between pages.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Market entry from the page data. showPageData sets it before loadMessages, and it is used to
     * key and match type "4" messages.
     */
    private DalsariaMarket market;

    private void initViews() {
        viewPager = (FlaViewPager) findViewById(R.id.fla_activity_message_detail_view_pager);
        itemView = (MessageDetailItemView) findViewById(R.id.fla_activity_message_detail_item_view);

        // The activity acts as both the item and control listener through MessageDetailView.
        itemView.setListener(this);
        controlView = (LastAndNextView) findViewById(R.id.fla_activity_message_detail_control_view);
        controlView.setListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change rebinds the detail panel to that page's message.
                bindItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // The adapter starts empty; addPicViews fills it once messages are loaded.
        adapter = new ViewPagerAdapter();
        viewPager.setPagerAdapter(adapter);
    }

    //跳转到市场应用的详情页，extra key：detail_url
    private void jumpToMarketDetail() {
        // Only type "4" messages with a typeId lead anywhere; other messages make this do nothing.
        if (message != null && TextUtil.isEquals("4", message.getType())
                && !TextUtil.isEmpty(message.getTypeId())) {
            // The intent names the market package explicitly, so without a market package name the
            // user gets a toast instead.
            if (market != null && !TextUtil.isEmpty(market.getBaoming())) {
                StatisticsReporter.getInstance().report(message.getType(), message.getOpenid(), message.getAppid(""), StatisticsType.JUMP_DETAIL);
                Intent intent = new Intent();
                String detailUrl = "https://api.example/" + message.getTypeId();
                intent.setAction("com.dangbeimarket.action.act.detail");
                intent.putExtra("detail_url", detailUrl);
                intent.setPackage(market.getBaoming());
                // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already on top of
                // its task instead of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A missing target activity is only logged, so the key press or tap has no visible
                // result.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.toast(this, "跳转消息有误");
            }
        }
    }

    private void reportVisit() {
        // Pings the statistics host on a computation thread; the observer's callbacks are empty,
        // so the screen does not depend on the result.
        Observable.just("").doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                StatisticsReporter.pingHost("stats.example");
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                    }

                    @Override
                    public void onCompleteCompat() {
                    }
                });
    }

    private void loadMessageFromIntent() {
        // The message must be set before the page data arrives, so setupPager can find its picture
        // and open on that page.
        this.message = (MessageData) getIntent().getSerializableExtra("message");
        presenter.loadMessages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportVisit();

        // The presenter must exist before loadMessageFromIntent calls it.
        presenter = new MessageDetailPresenterImpl(this);
        setContentView(R.layout.fla_activity_message_detail);

        loadMessageFromIntent();

        // Creates the views and the pager adapter that setupPager later uses, so the page data has
        // to arrive after this point.
        initViews();

        // Subscriptions are registered last, so events posted before this point are not seen here.
        subscribeEvents();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both subscriptions so the bus stops delivering events to this finished activity.
        if (this.apkDownloadObserver != null) {
            RxBus.getInstance().unregister(PhrikeApkDownloadEvent.class, this.apkDownloadObserver); //取消订阅
        }
        if (this.carpoObserver != null) {
            RxBus.getInstance().unregister(CarpoEvent.class, this.carpoObserver); //取消订阅
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sets result code 6 for a caller that used start(Activity, MessageData) with
            // request code 5.
            setResult(6);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left and right change the page only when there are at least two pictures.
            if (picUrls == null || picUrls.size() <= 1) {
                //什么都不需要做
            } else {
                showPrevious();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (picUrls == null || picUrls.size() <= 1) {
                //什么都不需要做
            } else {
                showNext();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            jumpToMarketDetail();
        }
        // Every key, handled or not, is still passed to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLastClick(View view) {
        showPrevious();
    }

    @Override
    public void onNextClick(View view) {
        showNext();
    }

    //for viewpager.
    private void setupPager() {
        // With at most one picture the previous/next control is hidden.
        if (this.picUrls != null && this.picUrls.size() <= 1) {
            this.controlView.hide();
        }
        // Adds one pager page per picture URL, in the same order as combs.
        this.addPicViews(this.picUrls);
        if (!CollectionUtil.isEmpty(this.picUrls)) {
            // Finds the page of the message opened from the intent. indexOf returns the first
            // position of a repeated picture, and if nothing matches currentIndex keeps its value,
            // 0 on first load.
            for (String picUrl : this.picUrls) {
                if (this.message != null && TextUtil.isEquals(picUrl, this.message.getPic())) {
                    this.currentIndex = this.picUrls.indexOf(picUrl);
                }
            }
        }

        // Without combs there is no message to show, so the pager stays at its default.
        if (CollectionUtil.isEmpty(this.combs)) {
            return;
        }
        this.showPage(this.currentIndex, false);
        if (this.currentIndex == 0) {
            // Index 0 is bound here directly; other indices rely on the page-change listener
            // calling bindItem.
            bindItem(currentIndex);
        }
    }

    private void subscribeEvents() {
        // The null checks keep each bus subscription single if this method runs again.
        if (this.apkDownloadObserver == null) {
            this.apkDownloadObserver = RxBus.getInstance().register(PhrikeApkDownloadEvent.class);
            // bindDownloadEntry runs on the event thread before delivery to the main thread, so
            // the comb already holds the new entry when PhrikeEventObserver handles the event.
            this.apkDownloadObserver
                    .observeOn(RxSchedulers.eventThread())
                    .doOnNext(new Consumer<PhrikeApkDownloadEvent>() {
                        @Override
                        public void accept(PhrikeApkDownloadEvent event) throws Exception {
                            bindDownloadEntry(event.getApkEntity());
                        }
                    })
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new PhrikeEventObserver(this, Objects.requireNonNull(this.apkDownloadObserver), 1));
        }

        if (this.carpoObserver == null) {
            this.carpoObserver = RxBus.getInstance().register(CarpoEvent.class);
            this.carpoObserver
                    .observeOn(RxSchedulers.eventThread())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new CarpoEventObserver(this, Objects.requireNonNull(this.carpoObserver), 1));
        }
    }

    /**
     * Moves back one page and wraps from first to last; with 3 pages, index 0 becomes 2. Does
     * nothing while the adapter has no pages.
     */
    public void showPrevious() {
        if (adapter.getCount() > 0) {
            if (currentIndex > 0) {
                currentIndex--;
                showPage(currentIndex);
            } else {
                currentIndex = adapter.getCount() - 1;
                showPage(currentIndex);
            }
        }
    }

    /**
     * Moves forward one page and wraps from last to first; with 3 pages, index 2 becomes 0.
     */
    public void showNext() {
        if (adapter.getCount() > 0) {
            if ((currentIndex + 1) < adapter.getCount()) {
                currentIndex++;
                showPage(currentIndex);
            } else {
                currentIndex = 0;
                showPage(currentIndex);
            }
        }
    }

    private void loadMessages(List<MessageData> messages) {
        // On the work thread, records each message's picture URL, builds its comb with the
        // presenter and indexes it in combMap. Then it collects the combs in order and passes them
        // to setupPager on the result thread. The raw Function lets the list travel as one item
        // until flatMap splits it.
        Observable.just((Object) messages)
                .observeOn(RxSchedulers.workThread())
                .flatMap(new Function() {
                    @Override
                    public Observable<MessageData> apply(Object mds) throws Exception {
                        return Observable.fromIterable((List) mds);
                    }
                })
                .doOnNext(new Consumer<MessageData>() {
                    @Override
                    public void accept(MessageData messageData) throws Exception {
                        picUrls.add(messageData.getPic());
                    }
                })
                .map(new Function<MessageData, MessageDataComb>() {
                    @Override
                    public MessageDataComb apply(MessageData messageData) throws Exception {
                        // market is read here, so showPageData must set it before calling
                        // loadMessages.
                        return new MessageDataComb(messageData, presenter.buildComb(messageData, market));
                    }
                })
                .doOnNext(new Consumer<MessageDataComb>() {
                    @Override
                    public void accept(MessageDataComb comb) throws Exception {
                        if (combMap == null) {
                            combMap = new HashMap<>();
                        }
                        // Type "4" messages are keyed by the market package, so install events for
                        // the market app find them in combMap.
                        if (TextUtil.isEquals("4", comb.getMessageData().getType())) {
                            combMap.put(market.getBaoming(), comb);
                        } else {
                            combMap.put(comb.getMessageData().getBaoming(), comb);
                        }
                    }
                })
                .toList()
                .toObservable()
                .observeOn(RxSchedulers.resultThread())
                .subscribe(new ObserverAdapter<List<MessageDataComb>>() {
                    @Override
                    public void onNextCompat(List<MessageDataComb> messageDataWithExtralEntities) {
                        // combs is assigned only now, so until the list completes the event
                        // handlers find no combs.
                        combs = messageDataWithExtralEntities;

                        //初始化view pager
                        setupPager();
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }
                });
    }

    /**
     * Attaches the entry to every comb with the same package, and to every type "4" comb when the
     * entry is the market package. Returns the last match or null, also before combs are loaded.
     */
    private MessageDataComb bindDownloadEntry(DownloadEntry downloadEntry) {
        MessageDataComb res = null;
        if (combs == null) {
            return null;
        }
        for (MessageDataComb comb : combs) {
            if (TextUtil.isEquals(comb.getMessageData().getBaoming(), downloadEntry.packName)) {
                comb.getAppDownloadComb().setAppEntity(downloadEntry);
                res = comb;
            }
            if (TextUtil.isEquals(comb.getMessageData().getType(), "4")) {
                if (TextUtil.isEquals(downloadEntry.packName, market.getBaoming())) {
                    comb.getAppDownloadComb().setAppEntity(downloadEntry);
                    res = comb;
                }
            }

        }
        return res;
    }

    /**
     * Opens the screen without expecting a result. The message travels as a Serializable extra and
     * is read back in loadMessageFromIntent.
     */
    public static void start(Context context, MessageData message) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    public void onDetailClick() {
        jumpToMarketDetail();
    }

    /**
     * Opens the screen for a result with request code 5; back sets result code 6.
     */
    public static void start(Activity a, MessageData message) {
        Intent intent = new Intent(a, MessageDetailActivity.class);
        intent.putExtra("message", message);
        a.startActivityForResult(intent, 5);
    }

    void installDownloadedApk(DownloadEntry apkEntity) {
        // Hands the matching comb to the presenter only when the entry has a file path. The comb
        // may be null when no message matches the package.
        if (!TextUtil.isEmpty(apkEntity.filePath)) {
            presenter.downloadApp(findCombByEntry(apkEntity));
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    void updateItemView(PhrikeApkDownloadEvent event, MessageDataComb comb) {
        DownloadEntry apkEntity = event.getApkEntity();
        // Refreshes the item only for the message on screen. A type "4" message accepts events for
        // the market package only; any other message accepts events for its own package.
        if (!TextUtil.isEquals(apkEntity.packName, message.getBaoming()) &&
                !TextUtil.isEquals(message.getType(), "4")) {
            return;
        }
        if (TextUtil.isEquals(message.getType(), "4")) {
            if (!TextUtil.isEquals(apkEntity.packName, market.getBaoming())) {
                return;
            }
        }
        itemView.updateStatus(message.getType(), comb.getAppDownloadComb());
    }

    /**
     * Runs on every bind, so SHOW is reported on each visit. History is saved while isRead is
     * false. Type "7" messages wait until their package is installed; CarpoEventObserver saves
     * them on install success.
     */
    private void bindItem(int position) {
        message = combs.get(position).getMessageData();
        itemView.showActionByType(message.getType(), combs.get(position).getAppDownloadComb());
        itemView.setIcon(message.getLitpic());
        itemView.setContentTitle(message.getTitle());
        itemView.setContentTxt(message.getDetails());
        itemView.updateStatus(message.getType(), combs.get(position).getAppDownloadComb());
        StatisticsReporter.getInstance().report(message.getType(), message.getOpenid(), message.getAppid(""), StatisticsType.SHOW);
        if (!message.isRead()) {
            if (TextUtil.isEquals(message.getType(), "7")) {
                if (!AppStatusUtil.isAppInstalled(message.getBaoming())) {
                    return;
                }
            }
            presenter.saveHistory(message);
            message.setIsRead("read_yes");
        }


    }

    /**
     * Matches the same way as bindDownloadEntry and sets the entry again on every match. It
     * returns the last matching comb in list order, or null.
     */
    MessageDataComb findCombByEntry(DownloadEntry apkEntity) {
        MessageDataComb res = null;
        if (combs == null) {
            return null;
        }
        for (MessageDataComb comb : combs) {
            if (TextUtil.isEquals(comb.getMessageData().getBaoming(), apkEntity.packName)) {
                comb.getAppDownloadComb().setAppEntity(apkEntity);
                res = comb;
            }
            if (TextUtil.isEquals(comb.getMessageData().getType(), "4")) {
                if (TextUtil.isEquals(apkEntity.packName, market.getBaoming())) {
                    comb.getAppDownloadComb().setAppEntity(apkEntity);
                    res = comb;
                }
            }

        }
        return res;
    }

    boolean isMarketPackage(String pkgName, MessageData messageData) {
        // True only for a type "4" message whose package argument equals the market package; any
        // other message type gives false.
        if (TextUtil.isEquals(messageData.getType(), "4")) {
            if (TextUtil.isEquals(pkgName, this.market.getBaoming())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDownloadClick() {
        // Downloads the app of the current page's comb, so combs must be loaded before the item
        // view's download action fires.
        presenter.downloadApp(combs.get(currentIndex));
    }

    @Override
    public void markRead(MessageData message, boolean mark) {
        // With mark true, the message is flagged read locally and a MessageReadEvent carrying its
        // openid is posted on the bus; with false nothing happens.
        if (mark) {
            message.setIsRead("read_yes");
            RxBus.getInstance().post(new MessageReadEvent(message.getOpenid()));
        }
    }

    @Override
    public void showPageData(ALLMessagePageData pageData) {
        // The market must be stored before loadMessages, because building and keying the combs
        // read it.
        this.market = pageData.getDalsariaMarket();
        loadMessages(pageData.getMessageList());
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addPicViews(List<String> picViews) {
        if (picViews == null) {
            return;
        }
        // Each picture gets a RelativeLayout wrapper holding a full-size image view, added to the
        // adapter in list order.
        for (final String picView : picViews) {

            RelativeLayout rl = new RelativeLayout(this);
            final ImageView iv = new FlaImageView(this);
            rl.addView(iv);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().load(this, picView, iv, -1);
            adapter.addView(rl);
            // Treats a horizontal drag longer than 30 scaled units as a page change and anything
            // shorter as a tap.
            rl.setOnTouchListener(new View.OnTouchListener() {
                float startX = 0;
                float endX = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            break;//滑动开始处理
                        case MotionEvent.ACTION_UP:
                            endX = event.getX();
                            // Example: down at x=100 and up at x=200 gives +100, a rightward drag.
                            // If 100 exceeds the scaled 30 and there are two or more pictures, it
                            // goes to the previous page.
                            if (endX - startX > 0 && Math.abs(endX - startX) > ScreenScaler.getInstance().scale(30)) {
                                if (picUrls == null || picUrls.size() <= 1) {
                                    //什么都不需要做
                                } else {
                                    showPrevious();
                                }

                            } else if (endX - startX < 0 && Math.abs(endX - startX) > ScreenScaler.getInstance().scale(30)) {
                                if (picUrls == null || picUrls.size() <= 1) {
                                    //什么都不需要做
                                } else {
                                    showNext();
                                }
                            } else {
                                // A short move counts as a tap and opens the market detail for a
                                // type "4" message.
                                jumpToMarketDetail();
                            }
                            break;//滑动结束处理
                    }
                    // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this
                    // listener.
                    return true;
                }
            });
        }
        // Notifies the adapter once, after all pages are added.
        adapter.notifyDataSetChanged();
    }


    public void showPage(int index, boolean isAnim) {
        // Shows the control when there is more than one picture, then calls scheduleHide on it
        // after the page moves.
        if (this.picUrls != null && this.picUrls.size() > 1) {
            this.controlView.show();
        }
        this.currentIndex = index;
        // message follows the page here as well as in bindItem, so key and click handlers see the
        // new page's message.
        this.message = combs.get(currentIndex).getMessageData();
        viewPager.setCurrentItem(this.currentIndex, isAnim);
        this.controlView.scheduleHide();
    }

    public void showPage(int index) {
        // Animated variant, used by key, click and swipe navigation.
        this.showPage(index, true);
    }


}
