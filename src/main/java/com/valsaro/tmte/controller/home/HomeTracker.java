package com.valsaro.tmte.controller.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valsaro.tmte.analytics.events.AnalyticsEvent;
import com.valsaro.tmte.models.primermodal.Primer;

import timber.log.Timber;

/**
 * Tracks what the user does on the rewards home screen and opens the links tapped there.
 */
public class HomeTracker {
    static final String SCREEN = "home";

    private static final HomeTracker INSTANCE = new HomeTracker();

    public static HomeTracker getInstance() {
        return INSTANCE;
    }

    public AnalyticsEvent.AnalyticsEventBuilder createEventBuilder(String action) {
        return new AnalyticsEvent.AnalyticsEventBuilder(SCREEN, action);
    }

    /**
     * Opens url in the app that handles it; a link no app handles is logged and dropped.
     */
    public void openLink(Context context, String linkType, String url, Primer primer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No app opens %s link %s", linkType, url);
        }
    }
}
