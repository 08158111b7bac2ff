/*
 * Starts OnboardingActivity from the currently tracked activity, passing the welcome state as the
 * "welcome_state" extra. If the intent does not resolve to an activity, it reports the failure
 * through WelcomeMessageHandler.logWelcomeMessageError instead. Every Throwable is caught; an
 * OutOfMemoryError gets an extra DefensiveRunnableKt.d call.
 */
package com.instabug.bug.onboardingbugreporting.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.instabug.bug.onboardingbugreporting.OnboardingActivity;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.threading.DefensiveRunnableKt;

import app.callbacks.PlatformCompatHelpers;

public final class WelcomeMessageTask implements Runnable {

    /**
     * Forwarded unchanged as the intent extra and into the error report.
     */
    public final int welcomeState;
    public final WelcomeMessageHandler handler;

    public WelcomeMessageTask(int welcomeState, WelcomeMessageHandler callBack) {
        this.welcomeState = welcomeState;
        this.handler = callBack;
    }

    @Override
    public final void run() {
        try {
            InstabugInternalTrackingDelegate trackingDelegate = InstabugInternalTrackingDelegate.h;
            Activity currentActivity = null;
            if (trackingDelegate != null) {
                currentActivity = trackingDelegate.c();
            }

            // With no tracked activity, or one that is finishing, nothing starts and no error is
            // logged.
            if (currentActivity != null && !currentActivity.isFinishing()) {
                Intent onboardingIntent = new Intent(currentActivity, OnboardingActivity.class);
                onboardingIntent.putExtra("welcome_state", this.welcomeState);
                PackageManager packageManager = currentActivity.getPackageManager();
                // From API 33 the flags overload of resolveActivity is used; below that, flag 0. A
                // null PackageManager counts as unresolved.
                boolean isOnboardingVisible = Build.VERSION.SDK_INT >= 33 ?
                        packageManager != null && packageManager.resolveActivity(onboardingIntent, PlatformCompatHelpers.defaultResolveInfoFlags()) != null :
                        packageManager != null && packageManager.resolveActivity(onboardingIntent, 0) != null;
                if (isOnboardingVisible) {
                    currentActivity.startActivity(onboardingIntent);
                } else {
                    WelcomeMessageHandler.logWelcomeMessageError(this.welcomeState, this.handler);
                }
            }
        } catch (Throwable th) {
            // An OutOfMemoryError gets both calls and returns; any other Throwable gets only the b
            // call.
            if (th instanceof OutOfMemoryError) {
                OutOfMemoryError outOfMemoryError = (OutOfMemoryError) th;
                DefensiveRunnableKt.b(th);
                DefensiveRunnableKt.d(outOfMemoryError);
                return;
            }
            DefensiveRunnableKt.b(th);
        }
    }
}
