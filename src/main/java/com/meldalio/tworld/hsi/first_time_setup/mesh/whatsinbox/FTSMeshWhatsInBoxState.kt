/*
 * Single UI flag: whether the cancel dialog over the box check shows.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox

data class FTSMeshWhatsInBoxState(
    val isCancelDialogVisible: Boolean,
)
