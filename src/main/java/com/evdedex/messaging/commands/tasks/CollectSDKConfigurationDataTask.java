/*
 * Runs a configuration data collection at most once per 30-day window, controlled by a publish
 * timestamp stored in app-level preferences. execute reads that timestamp, which is -1 when it was
 * never stored. It then either calls b.a() at once, or records AmsConnectionAnalytics.o and starts
 * a new thread running a d built from this task. buildConfigurationReport is a static helper that
 * turns a map of resource ids to configuration names into one text line per entry, reading each
 * value through Configuration according to the resource type.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.configuration.ConfigurableResource;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import app.callbacks.DatHelpers;

import java.util.HashMap;
import java.util.Map;

public class CollectSDKConfigurationDataTask extends BaseAmsAccountConnectionTask {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final String a() {
        return "CollectConfigurationDataTask";
    }

    @Override
    public final void execute() {
        long currentTimeInMillis = System.currentTimeMillis();
        PreferenceManager.c().getClass();
        // -1L is the default returned when the key is absent, and the check below treats it as
        // never published.
        long mLastDatePublish = PreferenceManager.e(-1L, "configuration_data_publish_date_preference_key", "appLevelPreferences");

        LoggingQueue loggingQueue = LPLog.a;
        LPLog.b("CollectConfigurationDataTask", "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        LPLog.b("CollectConfigurationDataTask", "Android configuration mLastDatePublish: " + mLastDatePublish);

        // 2592000000 ms is 30 × 24 × 3600 × 1000, or 30 days. For example, a last publish at 1,000
        // and a current time of 2,592,001,000 give a difference of exactly 2,592,000,000, so the
        // task runs; one millisecond earlier it would not.
        boolean shouldExecute = mLastDatePublish == -1L || currentTimeInMillis - mLastDatePublish >= 2592000000L;

        if (!shouldExecute) { //Done this check before, not doing it more than once every 30 days
            LPLog.b("CollectConfigurationDataTask", "Android configuration should not execute");
            b.a();
            return;
        }
        AmsConnectionAnalytics.o = System.currentTimeMillis();
        // The work runs off the calling thread, and execute returns without calling b.a() on this
        // path.
        new Thread(new d(this, 2)).start();
    }

    public static StringBuilder buildConfigurationReport(HashMap<Integer, String> map, ConfigurableResource.ResourceType type) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String configurationId = entry.getValue();
            String value;
            // Dimension values are read with a second argument of 1. Any type other than Integer,
            // Dimension or Boolean produces the text "unknown value" instead of an error.
            switch (type) {
                case Integer:
                    int intId = entry.getKey();
                    value = String.valueOf(Configuration.e(intId));
                    break;
                case Dimension:
                    value = String.valueOf(Configuration.d(entry.getKey(), 1));
                    break;
                case Boolean:
                    value = String.valueOf(Configuration.a(entry.getKey()));
                    break;
                default:
                    value = "unknown value";
                    break;
            }
            // Each line is built from these four pieces plus a newline. Lines follow the HashMap's
            // iteration order, which is unspecified.
            DatHelpers.appendStrings(out, " configurationId= ", configurationId, " value= ", value);
            out.append("\n");
        }
        return out;
    }
}
