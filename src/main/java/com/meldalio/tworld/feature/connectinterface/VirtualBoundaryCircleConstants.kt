/*
 * Holds the key names latitude and longitude for a geofence circle center.
 */
package com.meldalio.tworld.feature.connectinterface

class VirtualBoundaryCircleConstants {

    object GeoFence {
        const val CENTER_LATITUDE = "latitude"
        const val CENTER_LONGITUDE = "longitude"
    }

}
