/*
 * A reducer that replaces the boundary list with the given geofence responses and clears the
 * loading flag. The responses are copied into a Compose snapshot state list, so composables
 * observe later edits to it. A null input stores null.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.toMutableStateList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

internal class KwAddVirtualBoundaryRadiusViewModelGetAllKidsWatchVirtualBoundaryListApplyGeofences(private val geofenceDataList: ArrayList<GeofenceResponse>?) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(
            loading = false,
            kwVirtualBoundariesList = geofenceDataList?.toMutableStateList(),
        )
    }
}
