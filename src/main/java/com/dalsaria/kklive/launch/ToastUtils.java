/*
 * Shows short messages to the user, choosing between a system Toast and the app's TipDialog
 * depending on the platform version and the overlay permission.
 */
package com.dalsaria.kklive.launch;

import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.dalsaria.kklive.KkApplication;
import com.dalsaria.kklive.base.TipDialog;
import com.dalsaria.provider.network.StringUtils;

public class ToastUtils {

    public static void showToastResource(int resourceId) {
        // getText may return styled text; toString drops the styling before the message is shown.
        showToast(KkApplication.getInstance().getResources().getText(resourceId).toString());
    }

    public static void showToastIfNotBlank(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }


    public static void showToast(String msg) {

        KkApplication kkApplication = KkApplication.getInstance();

        // From Android M on, the TipDialog is used when the app may draw overlays, and a standard
        // Toast otherwise. Before M, the dialog is used without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(kkApplication)) {
                Toast.makeText(kkApplication, msg, Toast.LENGTH_SHORT).show();
            } else {
                TipDialog.getInstance(kkApplication).showMessage(msg);
            }
        } else {
            TipDialog.getInstance(kkApplication).showMessage(msg);
        }
    }


}
