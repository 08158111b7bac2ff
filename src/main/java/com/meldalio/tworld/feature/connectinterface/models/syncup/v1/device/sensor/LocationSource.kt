/*
 * Lists the kinds of origin a location fix can have, as stored in LocationSensor.source.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

enum class LocationSource {
    GPS,
    WLAN,
    MOBILE
}
