/*
 * Opens the permission dialog with the call error title and description, resolved through the view
 * model's language service each time the update runs.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.twcore.extensions.getFormattedString

//dialog states
internal class ShowDialogUpdateFirst(private val viewModel: VideoCallingViewModel) :
    (VideoCallingState) -> VideoCallingState {
    /**
     * Differs from ShowDialogUpdateSecond only in its string resources; ClearDialogUpdate hides
     * the dialog and empties both texts.
     */
    override fun invoke(state: VideoCallingState): VideoCallingState =
        state.copy(
            isPermissionDialogShowing = true,
            permissionDialogTitle = viewModel.languageService.getFormattedString(R.string.dialog_call_error_1),
            permissionDialogDescription = viewModel.languageService.getFormattedString(R.string.dialog_call_error_2)
        )
}
