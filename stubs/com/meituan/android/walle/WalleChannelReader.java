// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), which no registry serves.
// Walle reads a channel name written into the APK's signing block; this build writes none, so
// there is no channel to read and the caller's default applies.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * The channel written into the APK, or null when it carries none.
     */
    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    /**
     * The channel written into the APK, or defaultChannel when it carries none.
     */
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
