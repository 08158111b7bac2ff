/*
 * User actions from the virtual boundaries list: edit an existing boundary, which carries that
 * boundary, or add a new one.
 */
package com.meldalio.tworld.connect.virtual_boundary.virtual_boundaries_screen

import com.meldalio.tworld.feature.connectinterface.models.boundaryList.VirtualBoundary

sealed class VirtualBoundariesEvent {
    class OnEditVirtualBoundaryClicked(val virtualBoundary : VirtualBoundary):VirtualBoundariesEvent()
    object OnAddVirtualBoundaryClicked: VirtualBoundariesEvent()
}
