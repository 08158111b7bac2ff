/*
 * Handles a tap on a saved-boundary item: the caller's callback gets it first, then the view model
 * receives it together with the map.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

class VbItemClickLambda(
    private val onItemClicked: (GeofenceResponse) -> Unit,
    private val vbItem: GeofenceResponse,
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel
): () -> Unit {

    override fun invoke() {
        onItemClicked(vbItem)
        // If no map is stored yet, only the callback runs.
        googleMap?.let {
            viewModel.onEvent(KwAddVirtualBoundaryRadiusEvent.OnSavedVBSelected(it, vbItem))
        }
    }
}
