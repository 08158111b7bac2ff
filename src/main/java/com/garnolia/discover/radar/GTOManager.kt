/*
 * Handles Radar results: errors become a GTOException record that is only logged, and a user
 * location is posted to the BFF API for a geo location id that is stored through GlobalInfo.
 * Saving needs a logged-in user and location permission, and lastLocation drops an identical
 * request while one is still in flight.
 */
package com.garnolia.discover.radar

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meldalio.tworld.feature.discoverinterface.models.gto.GeoLocationResponse
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.models.gto.GTOException
import com.valsaro.core.model.models.gto.GTOHandleException
import com.valsaro.core.model.util.CoreUtility
import com.garnolia.discover.network.DiscoverBFFApiClient
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarUser
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GTOManager @Inject constructor(
    context: Context,
    private val globalInfo: GlobalInfo,
    private val coreUtility: CoreUtility,
    private val bffApiClient: DiscoverBFFApiClient
) : GTOListener {

    /**
     * JSON of the user currently being sent; null when no request is in progress.
     */
    private var lastLocation: String? = null

    override fun onRadarError(status: Radar.RadarStatus?) {
        val gtoException = GTOException()
        gtoException.errorMessage = "radar_fail_status"
        val loginInfo = if (globalInfo.refreshLoginState()) {
            "Auth"
        } else {
            "Non-Auth"
        }

        gtoException.isUserLoggedIn = loginInfo
        gtoException.connectedNetwork = coreUtility.determineConnectivityType()

        val isLocationGranted = if (coreUtility.isLocationPermissionGranted()) {
            "granted".uppercase(Locale.getDefault())
        } else {
            "denied".uppercase(Locale.getDefault())
        }

        gtoException.isLocationPermissionGranted = isLocationGranted
        gtoException.radarStatus = status?.name?:"RadarUser Object Null"

        // Thrown and caught at once, so the record is only wrapped and logged by Timber.e and
        // nothing reaches the caller.
        try {
            throw GTOHandleException(gtoException)
        }catch (ex: Exception) {
            Timber.e(ex)
        }

    }

    override suspend fun saveUserLocationData(user: RadarUser) {
        if (!globalInfo.refreshLoginState() || !coreUtility.isLocationPermissionGranted()) {
            // User is not logged in or location permission is missing, so don't call GTO location service
            return
        }
        try {
            val gtoParam = user.toJson().toString()
            // Matches only while an identical payload is still in flight, because lastLocation is
            // cleared after each call; a repeat sent after completion goes through.
            if(lastLocation!= null && lastLocation == gtoParam) {
                Timber.d("Radar: Duplicate entry has been detected. Ignore the saveUserLocation Data call")
                return
            }
            lastLocation = gtoParam
            // Deeplink state is cleared before the request and set only from a successful
            // response, so a failure leaves it null.
            globalInfo.setDeeplinkState(null)
            val jsonObject = JsonObject().apply {
                // The user JSON is parsed again into a Gson object and nested under gps_location
                // as the request body.
                add("gps_location", JsonParser.parseString(user.toJson().toString()) as JsonObject)
            }
            val gtoAPI = bffApiClient.getGeoLocationId(jsonObject)

            lastLocation = null
            if(gtoAPI is NetworkResult.Success) {
                // If NetworkResult is success then store the GeoLocationId
                val geolocationData = gtoAPI.response as GeoLocationResponse?
                geolocationData?.data?.geoLocationId?.let {
                    globalInfo.setDeeplinkState(it)
                }
            } else {
                Timber.w("Error occurred $gtoAPI")
            }
        } catch (e: Exception) {
            // Cleared here too, so a failed request does not block the same payload next time.
            lastLocation = null
            Timber.e(e)
        }
        Timber.d("saveUserLocationData Ended")
    }
}
