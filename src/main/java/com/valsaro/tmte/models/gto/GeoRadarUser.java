/*
 * Wraps a Radar SDK user and exposes it again through an inner GpsLocation object that holds the
 * same user reference.
 */
package com.valsaro.tmte.models.gto;

import io.radar.sdk.model.RadarUser;

public class GeoRadarUser {
    private RadarUser radarUser;

    public GeoRadarUser(RadarUser radarUser) {
        this.radarUser = radarUser;
    }
    /**Wraps the Gps Location of the user. **/
    public GpsLocation getGPSLocation() {
        // Each call builds a new GpsLocation rather than caching one.
        return new GpsLocation(this.radarUser);
    }

    /**
     * As a non-static inner class, every instance is tied to an enclosing GeoRadarUser.
     */
    public class GpsLocation {
        RadarUser gpsLocation;
        GpsLocation(RadarUser gpsLocation) {
            this.gpsLocation = gpsLocation;
        }
    }
}
