/*
 * Holds the typed access point name and its error text.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name

data class FTSMeshAccessPointNameState(
    val accessPointName: String = "",
    val accessPointNameError: String = "",
)
