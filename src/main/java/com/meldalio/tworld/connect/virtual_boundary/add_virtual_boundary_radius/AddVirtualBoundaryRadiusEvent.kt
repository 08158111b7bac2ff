/*
 * Lists each action the boundary radius screen can send, as a sealed hierarchy so a when over it
 * can be exhaustive. Actions with no data are singleton objects. The others carry what a handler
 * needs: the nullable map, the chosen autocomplete prediction, the typed search text, the new map
 * type, or the activity for back and done handling.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.activity.ComponentActivity

import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.compose.MapType

sealed class AddVirtualBoundaryRadiusEvent {
    class OnLocationSelected(
        val map: GoogleMap?,
        val result: AutocompletePrediction
    ) : AddVirtualBoundaryRadiusEvent()

    class OnLocationSearchTextChanged(
        val searchText: String
    ) : AddVirtualBoundaryRadiusEvent()

    class OnBackPressed(val activity: ComponentActivity) :
        AddVirtualBoundaryRadiusEvent()

    object AlertDialogCloseButtonClicked : AddVirtualBoundaryRadiusEvent()
    object OnCenterMeClicked: AddVirtualBoundaryRadiusEvent()
    class OnMapTypeChanged(val mapType: MapType) : AddVirtualBoundaryRadiusEvent()
    class OnNextButtonClicked(val map: GoogleMap?) : AddVirtualBoundaryRadiusEvent()
    class OnDoneButtonClicked(val activity: ComponentActivity, val map: GoogleMap?) :
        AddVirtualBoundaryRadiusEvent()
}
