package com.valsaro.tmte.controller.gto;

/**
 * The state of location tracking: empty while a location update may be handled, set while one is
 * being handled.
 */
public class RadarSettings {
    private static final RadarSettings INSTANCE = new RadarSettings();

    private String trackingState = "";

    public static RadarSettings getInstance() {
        return INSTANCE;
    }

    public synchronized String getTrackingState() {
        return trackingState;
    }

    public synchronized void setTrackingState(String trackingState) {
        this.trackingState = trackingState;
    }
}
