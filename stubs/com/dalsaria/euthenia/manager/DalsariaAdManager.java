// Stand-in for the euthenia ad service's manager (com.dalsaria.euthenia.manager), whose SDK and ad
// server cannot be had. A plain stand-in: there is no ad to fetch, so a splash container that is
// opened looks for one and reports onFailed, and the splash screen goes on to its countdown.
package com.dalsaria.euthenia.manager;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.euthenia.ui.IAdContainer;

public final class DalsariaAdManager {

    private static DalsariaAdManager instance;

    private DalsariaAdManager() {
    }

    public static void init(Context context, String appKey, String appSecret, String channel) {
        getInstance();
    }

    public static synchronized DalsariaAdManager getInstance() {
        if (instance == null) {
            instance = new DalsariaAdManager();
        }
        return instance;
    }

    public IAdContainer createSplashAdContainer(Activity activity) {
        return new SplashAdContainer();
    }

    private static final class SplashAdContainer implements IAdContainer {

        private OnAdDisplayListener listener;

        @Override
        public void setOnAdDisplayListener(OnAdDisplayListener listener) {
            this.listener = listener;
        }

        @Override
        public void open(boolean show) {
            if (listener != null) {
                listener.onFetch();
                listener.onFailed(new IllegalStateException("no splash ad available"));
            }
        }
    }
}
