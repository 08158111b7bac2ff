/*
 * Puts an address into the search field through SearchBarTextReducer, and a null address leaves
 * the state untouched.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

suspend fun updateSearchBarTextSuspend(locationAddress: String?, model: AddVirtualBoundaryRadiusViewModel) {
    locationAddress?.also {
        model.updateState(SearchBarTextReducer(it))
    }
}
