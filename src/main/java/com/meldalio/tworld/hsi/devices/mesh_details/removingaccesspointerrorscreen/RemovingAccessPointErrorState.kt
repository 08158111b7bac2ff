/*
 * Error screen state, holding only a loading flag that defaults to false.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen

data class RemovingAccessPointErrorState(
    val isLoading: Boolean = false,
)
