/*
 * Holds the HTTP header names that DiscoverCommonInterceptor attaches to outgoing requests. They
 * live in a companion object as compile-time constants, so callers write ApiHeaders.NAME without
 * creating an instance. Every name shares the same prefix except GEO_LOCATION, which uses a
 * camel-case name.
 */
package com.meldalio.tworld.feature.discoverinterface.common

@Suppress("SpellCheckingInspection")
class ApiHeaders {
    companion object {
        const val PLATFORM = "x-kyobi-platform"
        const val APP_VERSION = "x-kyobi-appversion"
        const val DEVICE_ID = "x-kyobi-deviceid"
        const val DEVICE_SCALE_FACTOR = "x-kyobi-devicescale"
        const val APP_OSVERSION = "x-kyobi-osversion"
        const val DEVICE = "x-kyobi-device"
        const val LOCATION = "x-kyobi-location"
        const val APP_ACTIVITY_ID = "x-kyobi-activityid"
        const val AIRSHIPCHANNEL_ID = "x-kyobi-airshipchannelid"
        const val BUILD = "x-kyobi-build"
        const val PUSH_STATUS = "x-kyobi-push"
        const val APP_MODE = "x-kyobi-appmode"
        const val GEO_LOCATION = "geoLocationId"
        const val MAIN_SESSION_ID = "x-kyobi-mainsessionid"
        const val CHILD_SESSION_ID = "x-kyobi-childsessionid"
    }
}
