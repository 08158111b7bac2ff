package com.garnolia.discover.radar

import android.content.Context
import android.location.Location
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.UserPropertyUtil
import com.meldalio.tworld.twcoreinterface.radar.RadarHelper
import com.valsaro.core.model.util.CoreUtility
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * RadarTracker is a class that tracks the user's location using the Radar SDK.
 */
class RadarTracker(
    context: Context,
    private val globalInfo: GlobalInfo,
    private val coreUtility: CoreUtility,
    private val gtoListener: GTOListener,
    private val userPropertyUtil: UserPropertyUtil,
    private val standardDispatchers: StandardDispatchers
) {

    /**
     * Runs one Radar location check only when the app is in the foreground, refreshLoginState
     * returns true and location permission is granted; otherwise it just logs the three
     * conditions. Results reach gtoListener later, from the SDK callback, not through this
     * function's return.
     */
    suspend fun trackUserLocation() {
        try {
            val isLocationPermissionEnough = coreUtility.isLocationPermissionGranted()
            // The checks short-circuit left to right, so refreshLoginState is only called while
            // the app is foregrounded, and the permission value read above is reused by the else
            // branch.
            if (globalInfo.appState.value.isForeground && globalInfo.refreshLoginState() && isLocationPermissionEnough) {
                Timber.d("trackUserLocation is called. The system may detect the location changes")
                // The scope reuses the caller's context, captured before switching to main, so
                // work launched from the callback runs on the caller's dispatcher. The caller's
                // job is left out, so the launch still runs after the caller has finished.
                val coroutineScope = CoroutineScope(currentCoroutineContext().minusKey(Job))
                // Metadata is set before trackOnce is started, from properties built at call time.
                RadarHelper.setUserMetadata(userPropertyUtil.buildGroupUserProperties())
                // withContext resumes once trackOnce returns; the callback may run after that,
                // which is why its work goes through the detached scope instead of this coroutine.
                withContext(standardDispatchers.mainDispatcher) {
                    Radar.trackOnce(
                        object : Radar.RadarTrackCallback {
                            override fun onComplete(
                                status: Radar.RadarStatus,
                                location: Location?,
                                events: Array<RadarEvent>?,
                                user: RadarUser?
                            ) {
                                // A null user only logs, so a non-SUCCESS status arriving with a
                                // null user never reaches gtoListener.
                                if (user == null) {
                                    Timber.i("User is spoofing location or on a proxy")
                                } else {
                                    coroutineScope.launch {
                                        // Only failure statuses are forwarded; a SUCCESS result
                                        // triggers nothing further here.
                                        if (status != Radar.RadarStatus.SUCCESS) {
                                            gtoListener.onRadarError(status)
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            } else {
                // Each flag prints true when that condition blocked tracking; foreground state and
                // refreshLoginState are read again here, not reused from the check above.
                Timber.i(
                    "Track user location is stopped may be one the value is " +
                            "true:isBackground: ${!globalInfo.appState.value.isForeground}," +
                            "Unauthenticated user: ${!globalInfo.refreshLoginState()}," +
                            "Not enough location permission: ${if (isLocationPermissionEnough) {
                                false
                            } else {
                                true
                            }}"
                )
            }
        } catch (exception: Exception) {
            // Exceptions from the checks, metadata or trackOnce setup are logged and swallowed;
            // failures inside the launched coroutine belong to its own scope and are not caught
            // here.
            Timber.e(exception)
        }
    }
}
