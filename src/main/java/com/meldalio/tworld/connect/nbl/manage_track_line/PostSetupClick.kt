/*
 * Click handler that collects the edited lines from the UI state and sends them to the event
 * callback in a post-setup event.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

internal class PostSetupClick(private val onEvent: (ConnectNBLManageTrackLineEvent) -> Unit,
                             private val state: ConnectNBLManageTrackLineUIState) : () -> Unit {
    override fun invoke() = postSetup()

    private fun postSetup() {
        val editedLines = state.toEditedLines()
        val event = ConnectNBLManageTrackLineEvent.PostNBLSetupEvent(editedLines, true)
        onEvent(event)
    }
}
