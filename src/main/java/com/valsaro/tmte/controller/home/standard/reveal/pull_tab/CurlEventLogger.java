package com.valsaro.tmte.controller.home.standard.reveal.pull_tab;

import android.content.Context;

import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;

/**
 * Reports how far the user pulled a pull-tab module to the app's analytics.
 */
public class CurlEventLogger {

    public enum CurlEvent {
        Reveal,
        Complete
    }

    public CurlEventLogger(Context context) {
    }

    public void logEvent(CurlEvent event) {
        UAirship.shared().getAnalytics().addEvent(new CustomEvent.Builder("pull_tab_" + event.name().toLowerCase()).build());
    }
}
