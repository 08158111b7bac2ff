package com.valsaro.tmte.controller.gto;

import android.content.Context;
import android.location.Location;

import io.radar.sdk.Radar;
import io.radar.sdk.model.RadarUser;

import timber.log.Timber;

/**
 * Keeps what location tracking reports: the user's last location and the last error.
 */
public class RadarEventHandler {
    static final String PREFS = "tmte_radar";
    static final String KEY_USER_ID = "userId";
    static final String KEY_LATITUDE = "latitude";
    static final String KEY_LONGITUDE = "longitude";
    static final String KEY_LAST_ERROR = "lastError";
    static final String STATE_LOCATION_SAVED = "locationSaved";

    private static final RadarEventHandler INSTANCE = new RadarEventHandler();

    public static RadarEventHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the user's location and marks it saved, so later updates wait until events or an
     * error clear the mark.
     */
    public void handleLocationUpdate(RadarUser user, Context context) {
        Location location = user.getLocation();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_ID, user.getUserId())
                .putString(KEY_LATITUDE, String.valueOf(location.getLatitude()))
                .putString(KEY_LONGITUDE, String.valueOf(location.getLongitude()))
                .apply();
        RadarSettings.getInstance().setTrackingState(STATE_LOCATION_SAVED);
    }

    public void handleError(Radar.RadarStatus status, Context context) {
        Timber.w("Radar error: %s", status);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LAST_ERROR, status.name())
                .apply();
    }
}
