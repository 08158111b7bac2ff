package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

/**
 * Permission-result callback for callers that need no follow-up action.
 */
internal object LocationPermissionNoOp : (Map<String, Boolean>) -> Unit {

    override fun invoke(permissions: Map<String, Boolean>) {
        // No action in the no-op implementation
    }
}
