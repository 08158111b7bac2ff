/*
 * Acts as a click handler that only sends ContinueOnAutomaticSchoolModeDialog to handleAction.
 */
package com.meldalio.tworld.connect.map

internal class WatchBottomSheetContent8_1(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.ContinueOnAutomaticSchoolModeDialog)
    }
}
