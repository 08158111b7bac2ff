package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.VBActiveDays
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfig
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfigSchedule
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfigScheduleRange
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

/**
 * State holder for the Virtual Boundary Name screen.
 * Contains all state properties that can be observed and used by the UI.
 *
 * @property loading Indicates whether data is being loaded
 * @property isFromEdit Indicates whether editing an existing boundary (true) or creating a new one (false)
 * @property placeName Name of the selected place for the boundary
 * @property placeAddress Physical address of the selected place
 * @property placeRadius Radius of the boundary
 * @property placeLatLng Geographical coordinates of the boundary center
 * @property placeZoom Map zoom level
 * @property boundaryName Current name entered by the user
 * @property validationState Current validation status of the input
 * @property isSaveButtonEnabled Whether the save button should be enabled
 * @property showBoundaryNameError Whether to show general error for invalid boundary name
 * @property showRequiredBoundaryNameError Whether to show error for empty/required boundary name
 * @property mapType Current type of map display (normal, satellite, etc.)
 * @property mapCameraUpdateTS Timestamp of last camera update for tracking state changes
 * @property showCancelAlertDialog Whether to show the cancel confirmation dialog
 * @property showDeleteConfirmationDialog Whether to show the delete confirmation dialog
 * @property deviceId Identifier of the device the boundary belongs to
 * @property selectedWeekDaysList List of selected days when boundary is active
 * @property showTimePicker Whether to show the time picker dialog
 * @property selectedStartTime Start time for boundary active period
 * @property selectedEndTime End time for boundary active period
 * @property selectedStartTimeClicked Tracks if start time selection was initiated
 * @property selectedEndTimeClicked Tracks if end time selection was initiated
 * @property optionalEndTime Optional end time setting
 * @property isSilentMode Whether silent mode is on
 * @property edgeGeofenceDetectionConfig Configuration for edge geofence detection
 * @property isNavigateToVBScreen Whether to navigate back to virtual boundary screen
 * @property showSaveChangesDialog Whether to show the unsaved changes confirmation dialog
 * @property showTimeDurationError Whether to show error for invalid time duration
 * @property timeDifference Duration between start and end time
 * @property geofenceResponse Geofence returned by the API
 */
data class KwAddEditVirtualBoundaryNameScreenState(
    val loading: Boolean = false,
    val isFromEdit: Boolean = false,
    val placeName: String = "",
    val placeAddress: String = "",
    val placeRadius: Double = 0.0,
    val placeLatLng: LatLng? = null,
    val placeZoom: Double = 0.0,
    val boundaryName: TextFieldValue = TextFieldValue(""),
    val validationState: ValidationState = ValidationState.OK,
    val isSaveButtonEnabled: Boolean = false,
    val showBoundaryNameError: Boolean = false,
    val showRequiredBoundaryNameError: Boolean = false,
    val mapType: MapType = MapType.NORMAL,
    val mapCameraUpdateTS: Long = 0L,
    val showCancelAlertDialog: Boolean = false,
    val showDeleteConfirmationDialog: Boolean = false,
    val deviceId: String = "",
    var selectedWeekDaysList: SnapshotStateList<String> = SnapshotStateList(),
    val showTimePicker: Boolean = false,
    var selectedStartTime: String = "",
    var selectedEndTime: String = "",
    val selectedStartTimeClicked: Boolean = false,
    val selectedEndTimeClicked: Boolean = false,
    val optionalEndTime: Int = 0,
    val isSilentMode: Boolean = false,
    val edgeGeofenceDetectionConfig: EdgeGeofenceDetectionConfig? = null,
    val isNavigateToVBScreen: Boolean = false,
    val showSaveChangesDialog: Boolean = false,
    val showTimeDurationError: Boolean = false,
    var timeDifference: Int = 0,
    val geofenceResponse: GeofenceResponse? = null
) {
    /**
     * Enum representing the validation outcomes of the screen's input.
     */
    enum class ValidationState {
        OK,
        NO_WEEKDAY_SELECTED
    }

    // Values of all active days, in declaration order
    val dayValues = VBActiveDays.values().map { it.value }

    /**
     * Builds a detection config with the selected start/end time applied to every selected week day.
     */
    fun buildEdgeGeofenceDetectionConfig(): EdgeGeofenceDetectionConfig {
        // Only an existing config that is non-null and explicitly enabled stays enabled. A new
        // boundary with no config gets false.
        val enabled = edgeGeofenceDetectionConfig?.enabled == true
        // The alarm flag is always sent as false and ignores any value in the existing config.
        val showAlarm: Boolean = false
        var configSchedule: EdgeGeofenceDetectionConfigSchedule? = null

        if (selectedWeekDaysList != null) {
            // All seven days start as null, and only the selected days get filled in below. An
            // empty selection still returns a schedule object, but with every day null rather than
            // a null schedule.
            configSchedule = EdgeGeofenceDetectionConfigSchedule(null, null, null, null, null, null, null)

            // Every selected day gets its own range holding the same start time, end time and
            // timeDifference. With Monday and Friday selected, monday and friday get ranges with
            // equal contents and the other five days stay null. A day listed twice just overwrites
            // itself with identical values.
            selectedWeekDaysList.forEach { day ->
                val schedule = EdgeGeofenceDetectionConfigScheduleRange(
                    selectedStartTime,
                    selectedEndTime,
                    timeDifference
                )

                // Entries are matched against VBActiveDays values. A string that matches none of
                // them is silently dropped and adds nothing to the schedule.
                if (day == VBActiveDays.SUNDAY.value)
                    configSchedule.sunday = schedule
                else if (day == VBActiveDays.MONDAY.value)
                    configSchedule.monday = schedule
                else if (day == VBActiveDays.TUESDAY.value)
                    configSchedule.tuesday = schedule
                else if (day == VBActiveDays.WEDNESDAY.value)
                    configSchedule.wednesday = schedule
                else if (day == VBActiveDays.THURSDAY.value)
                    configSchedule.thursday = schedule
                else if (day == VBActiveDays.FRIDAY.value)
                    configSchedule.friday = schedule
                else if (day == VBActiveDays.SATURDAY.value)
                    configSchedule.saturday = schedule
            }
        }

        // The arguments are passed by position in the order enabled, showAlarm, schedule.
        return EdgeGeofenceDetectionConfig(enabled, showAlarm, configSchedule)
    }

}
