/*
 * Receives Radar SDK callbacks and coordinates them through a tracking-state string shared via
 * RadarSettings. Errors and event batches reset that state to empty, and errors also go to
 * RadarEventHandler. Location updates are forwarded only while the state is empty.
 */
package com.valsaro.tmte.controller.gto;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import io.radar.sdk.Radar;
import io.radar.sdk.RadarReceiver;
import io.radar.sdk.model.RadarEvent;
import io.radar.sdk.model.RadarUser;

public class TMTRadarReceiver extends RadarReceiver {

    @Override
    public void onClientLocationUpdated(Context context, Location location, boolean stopped, Radar.RadarLocationSource source) {
    }

    @Override
    public void onError(Context context, Radar.RadarStatus status) {
        // Resetting first lets the next location update pass the emptiness check.
        RadarSettings.getInstance().setTrackingState("");
        RadarEventHandler.getInstance().handleError(status, context);
    }

    @Override
    public void onEventsReceived(Context context, RadarEvent[] events, RadarUser user) {
        RadarSettings.getInstance().setTrackingState("");
    }

    @Override
    public void onLocationUpdated(Context context, Location location, RadarUser user) {
        // Both null and empty count as empty here, so any non-empty state suppresses forwarding.
        if (TextUtils.isEmpty(RadarSettings.getInstance().getTrackingState())) {
            RadarEventHandler.getInstance().handleLocationUpdate(user, context);
        }
    }

    @Override
    public void onLog(Context context, String message) {
    }
}
