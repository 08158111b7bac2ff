/*
 * Adds device, app and session headers to each OkHttp request that passes through it. On each call
 * it reads the current app state and build info from GlobalInfo, and device readings from
 * CoreUtility, both through AppMetaDataCollector. It copies the request into a builder, sets the
 * headers, and forwards the rebuilt request down the chain. Headers whose source value is null are
 * left out, while the two session ids are always sent. The app mode header is set only when the
 * caller has not supplied one.
 */
package com.meldalio.tworld.feature.discoverinterface.common

import com.urbanairship.UAirship
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class DiscoverCommonInterceptor(
    private val appMetaDataCollector: AppMetaDataCollector,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val globalInfo = appMetaDataCollector.tmtGlobalInfo
        // The state is read once, so most headers in a request come from the same snapshot; the
        // app mode check re-reads it.
        val appState = globalInfo.appState.value
        requestBuilder.apply {

            // Platform Header
            addHeader(name = ApiHeaders.PLATFORM, value = "android")

            // App Version Header
            val appBuildInfo = globalInfo.appBuildInfo
            if (appBuildInfo.versionName != null) {
                // addHeader appends rather than replaces, so a value already on the request is
                // kept and this one is added beside it. The header calls below replace any
                // existing value.
                addHeader(
                    name = ApiHeaders.APP_VERSION,
                    value = appBuildInfo.versionName!!
                )
            }

            // Device id
            if (appState.deviceId != null) {
                addHeader(
                    name = ApiHeaders.DEVICE_ID,
                    value = appState.deviceId!!
                )
            }

            header(
                name = ApiHeaders.DEVICE_SCALE_FACTOR,
                value = appMetaDataCollector.coreUtility.getDeviceDensity(context = appMetaDataCollector.context)
            )

            // API Level
            header(name = ApiHeaders.APP_OSVERSION, value = appMetaDataCollector.coreUtility.getOSNumber())

            // Device name
            header(name = ApiHeaders.DEVICE, value = appMetaDataCollector.coreUtility.getDeviceName())

            // User Location permission status
            header(name = ApiHeaders.LOCATION, value = appMetaDataCollector.coreUtility.getLocationPermissionStatus())

            // Push notification status
            header(name = ApiHeaders.PUSH_STATUS, value = appMetaDataCollector.coreUtility.getPushNotificationStatus())

            // App activity id
            header(
                name = ApiHeaders.APP_ACTIVITY_ID, value = appMetaDataCollector.context.applicationInfo.uid.toString()
            )

            // Airship channel id
            val airShipToken : String? = UAirship.shared().channel.id
            // The channel id is nullable. When it is null, the header is skipped and any value
            // already on the request stays.
            if (airShipToken != null) {
                header(
                    name = ApiHeaders.AIRSHIPCHANNEL_ID,
                    value = airShipToken
                )
            }


            // Build generated
            if (globalInfo.appBuildInfo.buildName != null) {
                header(
                    name = ApiHeaders.BUILD, value = globalInfo.appBuildInfo.buildName.toString()
                )
            }

            // Geolocation
            if (appState.geoLocationId != null) {
                header(
                    name = ApiHeaders.GEO_LOCATION,
                    value = appState.geoLocationId!!
                )
            }

            // Main Session Id
            header(name = ApiHeaders.MAIN_SESSION_ID, value = appState.mainSessionId ?: "")

            // Child Session Id
            header(name = ApiHeaders.CHILD_SESSION_ID, value = appState.childSessionId ?: "")

            // This checks the original request, not the builder, so a mode set by the caller
            // survives. For example, a request tagged "background" keeps that value while the app
            // is in the foreground.
            if (request.header(ApiHeaders.APP_MODE) == null) {
                Timber.d("x-kyobi-appmode key is NOT exist before")
                header(
                    name = ApiHeaders.APP_MODE,
                    value = if (globalInfo.appState.value!!.isForeground) "foreground" else "background"
                )
            } else {
                Timber.d("Using passed x-kyobi-appmode header: ${request.header(ApiHeaders.APP_MODE)}")
            }
        }
        // The rebuilt request is sent on, and the response is returned as received.
        return chain.proceed(requestBuilder.build())
    }
}
