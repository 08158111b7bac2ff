/*
 * Acts as a click handler that only sends DismissAutomaticSchoolModeTurnOffDialog to handleAction.
 */
package com.meldalio.tworld.connect.map

internal class WatchBottomSheetContent9_1(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.DismissAutomaticSchoolModeTurnOffDialog)
    }
}
