/*
 * Rate-limits crash requests by keeping timestamps in the crash preferences.
 * setLastRequestStartedAt records when a request began, setLimitedUntil adds a delay in seconds to
 * that stored start, and isRateLimited checks the current time against both values. Each method
 * goes through CrashPreferencesHolder and does nothing, or reports not limited, when no holder or
 * preferences exist. All instance methods are synchronized on the instance.
 */
package com.instabug.crash.settings;

import com.instabug.library.internal.sharedpreferences.SharedPreferencesEditorWrapper;
import com.instabug.library.internal.sharedpreferences.SharedPreferencesReader;
import com.instabug.library.networkv2.limitation.RateLimitationSettings;

public class CrashRateLimitationSettings implements RateLimitationSettings {
    public static CrashRateLimitationSettings instance;

    /**
     * A static synchronized method already holds the class lock, so the inner block re-enters the
     * same monitor.
     */
    public static synchronized CrashRateLimitationSettings getInstance() {
        CrashRateLimitationSettings crashRateLimitationSettings;
        synchronized (CrashRateLimitationSettings.class) {
            if (instance == null) {
                instance = new CrashRateLimitationSettings();
            }
            crashRateLimitationSettings = instance;
        }
        return crashRateLimitationSettings;
    }

    @Override
    public final synchronized void setLastRequestStartedAt(long time) {
        // The holder is null before an application context exists, and the timestamp is then
        // dropped.
        if (CrashPreferencesHolder.getInstance() == null) {
            return;
        }
        SharedPreferencesReader sharedPreferencesReader = CrashPreferencesHolder.getInstance().preferences;
        if (sharedPreferencesReader != null) {
            ((SharedPreferencesEditorWrapper) sharedPreferencesReader.edit()).putLong("last_crash_request_started_at", time).apply();
        }
    }

    @Override
    public final synchronized boolean isRateLimited() {
        long startedAt;
        // Without a holder, crash requests are never treated as limited.
        if (CrashPreferencesHolder.getInstance() == null) {
            return false;
        }
        CrashPreferencesHolder startedAtHolder = CrashPreferencesHolder.getInstance();
        SharedPreferencesReader sharedPreferencesReader = startedAtHolder.preferences;
        // A missing value reads as 0, which the check below treats as unset.
        long limitedUntil = 0;
        if (sharedPreferencesReader == null) {
            startedAt = 0;
        } else {
            startedAt = sharedPreferencesReader.getLong("last_crash_request_started_at", 0L);
        }
        CrashPreferencesHolder limitedUntilHolder = CrashPreferencesHolder.getInstance();
        SharedPreferencesReader limitedUntilPreferences = limitedUntilHolder.preferences;
        if (limitedUntilPreferences != null) {
            limitedUntil = limitedUntilPreferences.getLong("crashes_rate_limited_until", 0L);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Both values must be set, and now must lie strictly between them. For example, with start
        // 1000 and limit 61000, now 30000 is limited, while now 61000 or 500 is not.
        if (startedAt != 0 && limitedUntil != 0 && currentTimeMillis > startedAt && currentTimeMillis < limitedUntil) {
            return true;
        }
        return false;
    }

    @Override
    public final synchronized void setLimitedUntil(int seconds) {
        if (CrashPreferencesHolder.getInstance() == null) {
            return;
        }
        CrashPreferencesHolder holder = CrashPreferencesHolder.getInstance();
        if (holder.preferences != null) {
            // The limit is measured from the stored request start, not from now: a start of 1000
            // ms and 60 seconds gives 1000 + 60000 = 61000. The product is computed as a long, so
            // large second counts do not overflow int. With no stored start the limit is just
            // seconds*1000, which isRateLimited ignores because the start reads 0.
            long limitedUntil = holder.preferences.getLong("last_crash_request_started_at", 0L) + (seconds * 1000L);
            SharedPreferencesReader sharedPreferencesReader = holder.preferences;
            if (sharedPreferencesReader != null) {
                ((SharedPreferencesEditorWrapper) sharedPreferencesReader.edit()).putLong("crashes_rate_limited_until", limitedUntil).apply();
            }
        }
    }

    /**
     * Stores the last crash time under its own key, which isRateLimited never reads.
     */
    public final synchronized void setLastCrashTime(long time) {
        if (CrashPreferencesHolder.getInstance() == null) {
            return;
        }
        SharedPreferencesReader sharedPreferencesReader = CrashPreferencesHolder.getInstance().preferences;
        if (sharedPreferencesReader != null) {
            ((SharedPreferencesEditorWrapper) sharedPreferencesReader.edit()).putLong("last_crash_time", time).apply();
        }
    }
}
