/*
 * Each invocation hides the video calling permission dialog by sending it with false.
 */
package com.meldalio.tworld.connect.map

class WatchVideoCallingPermissionDeny(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.VideoCallingPermissionDialog(false))
    }
}
