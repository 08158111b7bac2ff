/*
 * Opens the permission dialog with the overlay error title and description, looked up through the
 * view model's language service when invoked.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.twcore.extensions.getFormattedString

//dialog states
internal class ShowDialogUpdateSecond(private val viewModel: VideoCallingViewModel) :
    (VideoCallingState) -> VideoCallingState {
    /**
     * Writes the same dialog fields as ShowDialogUpdateFirst, so whichever runs last decides the
     * texts shown until ClearDialogUpdate resets them.
     */
    override fun invoke(state: VideoCallingState): VideoCallingState =
        state.copy(
            isPermissionDialogShowing = true,
            permissionDialogTitle = viewModel.languageService.getFormattedString(R.string.dialog_overlay_error_1),
            permissionDialogDescription = viewModel.languageService.getFormattedString(R.string.dialog_overlay_error_2)
        )
}
