package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import android.os.Bundle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

// Takes over the place handed on by the interactor, reads the launch arguments and starts loading.
fun AddVirtualBoundaryNameViewModel.initializeScreen(args: Bundle?) {
    val fromEditRadius = interactor.placesData
    if (fromEditRadius != null) {
        currentPlace = fromEditRadius
    }
    // The flag is cleared once read, so a load marks the location as changed only on the first
    // screen setup after it.
    if (interactor.isPlacesLoaded) {
        isLocationChanged = true
        interactor.isPlacesLoaded = false
    }
    args?.getString("ENTER_FROM")?.let { entryPoint ->
        enterFrom = entryPoint
        // Other entry points are still stored in enterFrom but change no state.
        when (entryPoint) {
            "ADD_NEW_PLACES" -> updateState { state -> state.copy(title = UNEE_CONNECT_ADD_PLACE.getValue(), isFavouriteListEnable = true) }
            "EDIT_PLACES_RADIUS" -> updateState { state -> state.copy(isEditRadius = true, isFavouriteListEnable = true, scrollTargetAddress = null) }
        }
    }
    args?.getString("SELECTED_GROUP_NAME")?.let { groupName ->
        selectedGroupName = groupName
    }
    args?.getString("SELECTED_GROUP_ID")?.let { groupId ->
        selectedGroupId = groupId
    }
    updateState { state -> state.copy(isLoading = true) }
    viewModelScope.launch { getUserId() }
    // A local copy lets the compiler smart-cast the mutable property.
    val place = currentPlace
    if (place != null) {
        pendingName = place.placeName.toString()
        // This runs after the entry-point updates, so a known place's name replaces any title set
        // above.
        updateState { state -> state.copy(address = place.placeName, scrollTargetAddress = place.placeName, title = place.placeName, latLng = LatLng(place.placeLatitude, place.placeLongitude), locationDetailText = UNEE_CONNECT_RADIUS_NAME_INFO_TEXT.getValue(), inputNameLabel = UNEE_CONNECT_NAME.getValue(), isFavouriteListEnable = true, scrollTargetName = null) }
    }
}

fun onEventAction(
    viewModel: AddVirtualBoundaryNameViewModel
): (AddVirtualBoundaryNameEvent) -> Unit {
    return { event: AddVirtualBoundaryNameEvent -> viewModel.onEvent(event) }
}

fun onEditRadiusClickedAction(
    viewModel: AddVirtualBoundaryNameViewModel
): () -> Unit {
    return { viewModel.onEvent(AddVirtualBoundaryNameEvent.OnEditRadiusClicked) }
}

fun onLatLngEditRadiusClickedAction(
    viewModel: AddVirtualBoundaryNameViewModel
): (LatLng) -> Unit {
    // The tapped LatLng is dropped; every tap raises the same edit-radius event.
    return { viewModel.onEvent(AddVirtualBoundaryNameEvent.OnEditRadiusClicked) }
}

fun onTextFieldNameChangedAction(
    viewModel: AddVirtualBoundaryNameViewModel
): (TextFieldValue) -> Unit {
    return { value: TextFieldValue ->
        val value = value.text
        viewModel.isNameChanged = true
        // With no current place, only the input field state changes.
        viewModel.currentPlace?.placeName = value
        viewModel.updateState { state -> state.copy(inputName = value) }
    }
}

fun onStringNameChangedAction(
    viewModel: AddVirtualBoundaryNameViewModel
): (String) -> Unit {
    return { value: String ->
        viewModel.isNameChanged = true
        viewModel.currentPlace?.placeName = value
        viewModel.updateState { state -> state.copy(inputName = value) }
    }
}
