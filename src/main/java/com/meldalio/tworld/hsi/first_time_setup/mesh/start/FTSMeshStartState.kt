/*
 * Holds the start screen's only state, whether the cancel dialog shows.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.start

internal data class FTSMeshStartState(
    val isCancelDialogVisible: Boolean,
)
