/*
 * Holds one immutable snapshot of the boundary-name screen: the place's name, address, radius,
 * position and zoom, the name text field, map settings, and flags for errors, dialogs and
 * navigation. Because it is a data class, copy() builds changed states and equality compares every
 * field. placeLatLng and geofenceResponse may be null.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.ui.text.input.TextFieldValue

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

data class TrackerAddEditVirtualBoundaryNameScreenState(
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
    val deviceId: String,
    val isNavigateToVBScreen: Boolean,
    val showSaveChangesDialog: Boolean,
    val showTimeDurationError: Boolean,
    val isNotificationEnabled: Boolean,
    val timeDifference: Int,
    val geofenceResponse: GeofenceResponse?,
    val showNameExistsError: Boolean
)
