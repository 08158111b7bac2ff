package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

/**
 * Sets placeName, which is separate from the editable boundaryName text field.
 */
internal class PlaceNameStateUpdate(val name: String) :
    Function1<TrackerAddEditVirtualBoundaryNameScreenState, TrackerAddEditVirtualBoundaryNameScreenState> {
    override fun invoke(state: TrackerAddEditVirtualBoundaryNameScreenState): TrackerAddEditVirtualBoundaryNameScreenState {
        return state.copy(placeName = name)
    }

}
