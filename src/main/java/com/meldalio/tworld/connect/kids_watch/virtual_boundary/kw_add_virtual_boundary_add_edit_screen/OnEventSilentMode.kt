package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Updates the silent mode state based on the provided event.
 *
 * @property event The event containing the silent mode update.
 * @property model The view model containing necessary data.
 * @property isRequiredFieldsEntered Flag indicating if required fields are entered.
 */
internal class OnEventSilentMode(
    private val event: KwAddEditVirtualBoundaryNameEvent,
    private val model: KwAddEditVirtualBoundaryNameViewModel,
    private val isRequiredFieldsEntered: Boolean
) : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // The event must be UpdateSilentMode; any other event type throws ClassCastException here.
        val silentMode = (event as KwAddEditVirtualBoundaryNameEvent.UpdateSilentMode).silentMode
        val vbConfig = model.vbData?.edgeGeofenceDetectionConfig
        // Form validity comes from the flag given at construction, not from re-running name
        // validation. vbConfig is re-read from the view model.
        return state.copy(
            isSaveButtonEnabled = isRequiredFieldsEntered,
            isSilentMode = silentMode,
            edgeGeofenceDetectionConfig = vbConfig
        )
    }
}
