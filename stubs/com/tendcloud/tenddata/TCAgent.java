// Stand-in for TalkingData's analytics agent (com.tendcloud.tenddata.TCAgent), which no registry
// serves. A plain stand-in: there is no analytics service here, so it accepts the calls and sends
// nothing anywhere.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {

    private TCAgent() {
    }

    public static void init(Context context, String appId, String channel) {
        // no analytics service to start
    }

    public static void setReportUncaughtExceptions(boolean report) {
        // no analytics service to report to
    }
}
