/*
 * Drives the message detail screen: it turns a message's fields into an app download descriptor,
 * starts downloads, records read history and loads message pages. The view is held only through a
 * weak reference, and the history and page callbacks check that reference before touching the
 * view. Both services are created once in the constructor and shared by every call. Results are
 * delivered on the Android main thread, and the history and page work is subscribed on the IO
 * scheduler.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.dalsaria.flames.provider.dal.net.http.entity.market.DalsariaMarket;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.service.api.AppDownloadService;
import com.dalsaria.flames.service.api.MessageService;
import com.dalsaria.flames.service.impl.AppDownloadServiceImpl;
import com.dalsaria.flames.service.impl.MessageServiceImpl;
import com.dalsaria.flames.support.rx.stream.helper.ObserverAdapter;
import com.dalsaria.flames.support.rx.stream.helper.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 消息详情页面逻辑实现类
 */
public class MessageDetailPresenterImpl implements MessageDetailPresenter {

    /**
     * Weak so that a pending save or load does not keep a closed screen reachable; callbacks that
     * find it cleared drop their result.
     */
    private WeakReference<MessageDetailView> viewRef;

    /**
     * app下载interactor
     */
    AppDownloadService appDownloadInteractor;
    /**
     * 历史消息Repository
     */
    MessageService historyRepository;

    /**
     * Each presenter instance creates and owns its own pair of service implementations.
     */
    public MessageDetailPresenterImpl(MessageDetailView view) {
        this.viewRef = new WeakReference<>(view);
        this.appDownloadInteractor = new AppDownloadServiceImpl();
        this.historyRepository = new MessageServiceImpl();
    }

    /**
     * Chooses the data source by message type. Types "1" and "7" take the download fields from the
     * message itself, "4" takes them from the market record, and any other type returns null. For
     * each non-null result the message's openid is stored as the app entity's extra info. The app
     * id and content length are parsed with new Integer and new Long, so a non-numeric value
     * throws NumberFormatException out of this method.
     */
    @Override
    public AppDownloadComb buildComb(MessageData dataComb, DalsariaMarket dalsariaMarket) throws Exception {
        AppDownloadComb appDownloadComb = null;
        if (TextUtil.isEquals(dataComb.getType(), "1") || TextUtil.isEquals(dataComb.getType(), "7")) {
            appDownloadComb = appDownloadInteractor
                    .buildAppDownloadComb(new Integer(dataComb.getAppid("-1")),
                            dataComb.getDownload_url(),
                            dataComb.getDownload_reurl(),
                            dataComb.getDownload_reurl2(),
                            new Long(dataComb.getContent_length()),
                            dataComb.getMd5v(),
                            dataComb.getBaoming(),
                            Integer.valueOf(dataComb.getAppcode(0)));
            appDownloadComb.getAppEntity().setExtraInfo(dataComb.getOpenid()
                   );
        }
        if (TextUtil.isEquals(dataComb.getType(), "4")) {
            appDownloadComb = buildMarketComb(dataComb,dalsariaMarket);
            appDownloadComb.getAppEntity().setExtraInfo(dataComb.getOpenid());
        }
        return appDownloadComb;
    }

    /**
     * 获取市场 自定义appDownloadComb
     *
     * @param dataComb messages
     * @return Market AppDownloadComb
     */
    @Override
    public AppDownloadComb buildMarketComb(MessageData dataComb, DalsariaMarket dalsariaMarket) throws Exception {
        if (TextUtil.isEquals(dataComb.getType(),"4")){
            // The app code is fixed at 1 for market downloads, while message downloads read it
            // from the message.
            return   appDownloadInteractor.buildAppDownloadComb(new Integer(dalsariaMarket.getAppid()),
                    dalsariaMarket.getDownurl(),
                    dalsariaMarket.getReurl(),
                    dalsariaMarket.getReurl2(),
                    new Long(dalsariaMarket.getContent_length()),
                    dalsariaMarket.getMd5v(),
                    dalsariaMarket.getBaoming(),
                    Integer.valueOf(1));
        }
        // Any type other than "4" lands here; buildComb calls this method only inside its own type
        // "4" branch.
        return null;
    }

    /**
     * Returns early when the message has no descriptor. Precondition: the view must still be
     * alive, because its context is passed straight to the download service.
     */
    @Override
    public void downloadApp(final MessageDataComb dataComb) {
        final AppDownloadComb appDownloadComb = dataComb.getAppDownloadComb();
        if (appDownloadComb == null) {
            return;
        }
      // The emitted descriptor waits 700 ms before the mapping below runs, then arrives on the
      // main thread. The subscriber ignores the value and keeps no disposable, so the stream
      // cannot be cancelled from here.
      appDownloadInteractor.handleAppDownload(viewRef.get().getViewContext(), appDownloadComb)
              .delay(700, TimeUnit.MILLISECONDS)
              .map(new Function<AppDownloadComb, AppDownloadComb>() {
                  @Override
                  public AppDownloadComb apply(AppDownloadComb downloadComb) throws Exception {
                      // The descriptor was non-null on entry, so this rebuild runs only if it has
                      // been cleared during the delay. It then reads the same message fields
                      // buildComb uses for types "1" and "7", parsing with parseInt and parseLong.
                      if (dataComb.getAppDownloadComb() == null) {
                          MessageData messageData = dataComb.getMessageData();
                          downloadComb = appDownloadInteractor.buildAppDownloadComb(Integer.valueOf(Integer.parseInt(messageData.getAppid("-1"))),
                                  messageData.getDownload_url(),
                                  messageData.getDownload_reurl(),
                                  messageData.getDownload_reurl2(),
                                  Long.valueOf(Long.parseLong(messageData.getContent_length())),
                                  messageData.getMd5v(),
                                  messageData.getBaoming(),
                                  Integer.valueOf(messageData.getAppcode(0))
                          );
                      }
                      return downloadComb ;
                  }
              })
              .observeOn(RxSchedulers.mainThread())
              .subscribe(new ObserverAdapter<AppDownloadComb>(){
                  @Override
                  public void onNext(AppDownloadComb resultComb) {
                  }

                  @Override
                  public void onSubscribe(Disposable d) {
               }
              }) ;

    }

    /**
     * Stamps the history entry with the current wall-clock time in milliseconds. The view marks
     * the message read only after the save emits, so a save that ends in onError leaves it
     * unmarked.
     */
    @Override
    public void saveHistory(final MessageData data) {
        MessageHistory history = new MessageHistory(
                data.getOpenid(),
                data.getTitle(),
                data.getType(),
                Long.valueOf(System.currentTimeMillis()));

        historyRepository.saveMessageHistory(history)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter<MessageHistory>() {
                    @Override
                    public void onNext(MessageHistory messageHistories) {

                        MessageDetailView view = viewRef.get();
                        if (view != null) {
                            view.markRead(data, true);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches the message pages off the main thread and hands each emitted result to the view, or
     * drops it if the view is gone.
     */
    @Override
    public void loadMessages() {
        historyRepository.loadMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter<ALLMessagePageData>() {
                    @Override
                    public void onNext(ALLMessagePageData allMessagePageData) {
                    MessageDetailView view = viewRef.get();
                    if (view != null) {
                        view.showPageData(allMessagePageData);
                    }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }) ;
    }

}
