/*
 * The filter matches the three package actions for package: URIs only. onReceive takes the package
 * name from that URI, picks the event type from the action and the EXTRA_REPLACING flag, and posts
 * one CarpoEvent with result SUCCESS. The receiver gets these broadcasts only when it is
 * registered with getIntentFilter.
 */
package com.dalsaria.flames.provider.bll.application.configuration.carpo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.dalsaria.flames.support.rx.bus.RxBus;

/**
 * Turns the system's package broadcasts into CarpoEvents on the bus. An update arrives as
 * PACKAGE_REPLACED, so the added/removed broadcasts that belong to it are left out.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI; without a data scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        // During an update the system sends REMOVED and ADDED with this extra set to true, then
        // REPLACED, so updating an installed app yields a single UPDATE.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        String action = intent.getAction();
        EmCarpoEventType type;
        if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            type = EmCarpoEventType.UPDATE;
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
            type = EmCarpoEventType.INSTALL;
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
            type = EmCarpoEventType.UNINSTALL;
        } else {
            // An add or remove that is part of a replace posts nothing.
            return;
        }
        RxBus.getInstance().post(new CarpoEvent(packageName, type, EmCarpoEventResultType.SUCCESS));
    }
}
