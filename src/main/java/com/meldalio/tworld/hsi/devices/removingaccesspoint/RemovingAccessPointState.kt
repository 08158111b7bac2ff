/*
 * Progress fraction and waiting time for the screen, both defaulting to zero.
 */
package com.meldalio.tworld.hsi.devices.removingaccesspoint

data class RemovingAccessPointState(
    val progress: Float = 0f,
    val waitingTime: Int = 0,
)
