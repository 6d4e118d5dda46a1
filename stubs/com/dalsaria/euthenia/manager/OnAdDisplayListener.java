// Part of the stand-in for the euthenia ad service (com.dalsaria.euthenia.manager), whose SDK and
// ad server cannot be had: the callbacks an ad container reports its progress through.
package com.dalsaria.euthenia.manager;

public interface OnAdDisplayListener {
    void onFetch();

    void onTriggered();

    void onDisplaying();

    void onSkipped();

    void onTerminated();

    void onFinished();

    void onClosed();

    void onFailed(Throwable throwable);
}
