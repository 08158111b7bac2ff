/*
 * Turns a Boolean click callback into a no-argument action that always passes true.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

private data class BottomSheetContentGotItAction(
    private val onGotItButtonClicked: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onGotItButtonClicked(true)
    }
}
