package com.valsaro.tmte.models.gto;

import io.radar.sdk.a.k_2;

public class GeoRadarUser {
    private k_2 radarUser;

    public GeoRadarUser(k_2 radarUser) {
        this.radarUser = radarUser;
    }
    /**Wraps the Gps Location of the user. **/
    public GpsLocation getGPSLocation() {
        // Each call returns a new wrapper around the same user object; nothing is cached.
        return new GpsLocation(this.radarUser);
    }

    /**
     * Non-static, so each instance also holds its enclosing GeoRadarUser.
     */
    public class GpsLocation {
        k_2 gpsLocation;
        GpsLocation(k_2 gpsLocation) {
            this.gpsLocation = gpsLocation;
        }
    }
}
