package com.dalsaria.kklive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.kklive.rxevent.UpdateTime;
import com.dalsaria.provider.rx.bus.EventBus;

/**
 * Registered for the minute tick and for time and time-zone changes; each one tells the clock on
 * the bus to show the time again.
 */
public class TimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getInstance().post(new UpdateTime());
    }
}
