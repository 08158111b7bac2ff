/*
 * Singleton state for the virtual boundary flow: it holds the selected boundary and a refresh flag
 * that every injector shares, and loads trackers from the repository off the caller's thread.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerVBData
import com.meldalio.tworld.feature.connectinterface.repository.ITrackerRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class ConnectTrackerVBInteractor @Inject constructor(
    private val trackerRepository: ITrackerRepository,
    private val coroutineDispatcher: StandardDispatchers
) {

    var selectedVirtualBoundary: TrackerVBData? = null

    var isRefreshing = false
    /**
     * Runs fetchTrackers on the IO dispatcher and returns its result, so callers on the main
     * thread are not blocked.
     */
    suspend fun getAllVBListByDeviceId() =
        withContext(coroutineDispatcher.ioDispatcher) {
            trackerRepository.fetchTrackers()
        }
}
