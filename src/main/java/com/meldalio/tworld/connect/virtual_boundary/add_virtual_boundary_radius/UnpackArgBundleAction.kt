/*
 * Initialises the view model from the argument bundle according to its ENTER_FROM entry: edit mode
 * restores place data onto the map, and add mode resets state, stores the group and fetches the
 * location.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnpackArgBundleAction(
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val args: Bundle?
) : () -> Unit {

    override fun invoke() {
        args?.apply {
            // A null bundle or absent ENTER_FROM changes nothing; the return leaves invoke itself.
            val fromScreen = getString("ENTER_FROM") ?: return
            viewModel.searchQuery = fromScreen

            when (fromScreen) {
                "EDIT_PLACES_RADIUS" -> {
                    viewModel.updateState(UnpackArgBundleFromEditReducer)
                    val placeData = viewModel.connectVBInteractor.placesData
                    // An older placeData is kept when the interactor has none, and the map reducer
                    // below still uses it.
                    placeData?.let { viewModel.placeData = it }
                    viewModel.placeData?.let { data ->
                        viewModel.updateState(PlaceDataOnMapReducer(data))
                    }
                }

                "ADD_NEW_PLACES" -> {
                    viewModel.updateState(UnpackArgBundleResetReducer)
                    getString("SELECTED_GROUP_NAME")?.let { viewModel.lastQuery = it }
                    getString("SELECTED_GROUP_ID")?.let { viewModel.address = it }
                    // Runs on the IO dispatcher, tied to viewModelScope.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.getCurrentLocation(fromScreen)
                    }
                }
            }
        }
    }
}
