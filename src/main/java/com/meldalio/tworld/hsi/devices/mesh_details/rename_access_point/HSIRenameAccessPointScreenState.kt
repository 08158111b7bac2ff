/*
 * Immutable rename screen state with no default values, so every field must be supplied.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point

data class HSIRenameAccessPointScreenState(
    val accessPointName: String,
    val isCancelDialogVisible: Boolean,
    val isContinueButtonEnable: Boolean,
    val isLoading: Boolean,
)
