/*
 * Supplies analytics request headers that describe the push channel. The opted-in and
 * background-enabled headers take the results of PushManager.m() and n(), written as the strings
 * "true" or "false".
 */
package app.callbacks;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.push.PushManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class PushHeaderDelegate implements Analytics.AnalyticsHeaderDelegate {
    public final PushManager pushManager;

    public PushHeaderDelegate(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public final Map a() {
        ExecutorService executorService = PushManager.E;
        PushManager pushManager = this.pushManager;
        // The headers are added only when c() is true and p.d accepts the given flag array.
        // Otherwise an empty immutable map is returned, so requests carry no push headers.
        if (pushManager.c() && pushManager.p.d(new int[]{4})) {
            HashMap hashMap = new HashMap();
            hashMap.put("X-UA-Channel-Opted-In", Boolean.toString(pushManager.m()));
            hashMap.put("X-UA-Channel-Background-Enabled", Boolean.toString(pushManager.n()));
            return hashMap;
        }
        return Collections.emptyMap();
    }
}
