package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.ui.text.input.TextFieldValue

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType

/**
 * Immutable snapshot of the boundary-name screen. placeLatLng is nullable, so consumers must
 * handle a missing position.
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
)
