/*
 * Holds whether a retry of the access point removal is running.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen

data class RemovingAccessPointTryAgainErrorState(val isLoading: Boolean)
