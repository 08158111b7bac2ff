/*
 * Hides the permission dialog and empties its title and description, so that no stale text remains
 * when it is shown again.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for clearing dailog
internal object ClearDialogUpdate : (VideoCallingState) -> VideoCallingState {
    override fun invoke(state: VideoCallingState): VideoCallingState =
        state.copy(
            isPermissionDialogShowing = false,
            permissionDialogTitle = "",
            permissionDialogDescription = ""
        )
}
