/*
 * Turns a tap into a rename-access-point event and forwards it to the event handler.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

internal class MeshDetailRenameClick(private val onEvent: (event: HSIMeshDetailEvent) -> Unit) : () -> Unit {

    override fun invoke() = onEvent(HSIMeshDetailEvent.OnRenameAccessPointClick)

}
