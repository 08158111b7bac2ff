/*
 * Holds one immutable snapshot of the screen for naming a virtual boundary: the chosen place with
 * its address, radius, coordinates and zoom, the typed name, validation and dialog flags, and map
 * type. The first fifteen properties must be given when it is built, and the rest have defaults.
 * Because it is a data class, a new state is made with copy(), changing only the fields that
 * differ.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.ui.text.input.TextFieldValue

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData

/**
 * boundaryName is a TextFieldValue, so cursor and selection travel with the text. placeLatLng and
 * latLng may be null.
 */
data class AddVirtualBoundaryNameScreenState(
    val loading: Boolean,
    val isFromEdit: Boolean,
    val placeName: String,
    val placeAddress: String,
    val placeRadius: Double,
    val placeLatLng: LatLng?,
    val placeZoom: Double,
    val boundaryName: TextFieldValue,
    val isSaveButtonEnabled: Boolean,
    val showBoundaryNameError: Boolean,
    val showRequiredBoundaryNameError: Boolean,
    val mapType: MapType,
    val mapCameraUpdateTS: Long,
    val showCancelAlertDialog: Boolean,
    val showDeleteConfirmationDialog: Boolean,
    val title: String = "",
    val isFavouriteListEnable: Boolean = false,
    val isEditRadius: Boolean = false,
    val scrollTargetAddress: String? = null,
    val address: String? = null,
    val latLng: LatLng? = null,
    val locationDetailText: String = "",
    val inputNameLabel: String = "",
    val scrollTargetName: String? = null,
    val inputName: String = "",
    val isLoading: Boolean = false,
    val isEditing: Boolean = false,
    val isDataChanged: Boolean = false,
    val connectGroupMemberList: MutableList<GroupMemberData>? = null,
)
