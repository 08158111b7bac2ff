/*
 * A no-argument callback that sends OnNoGroupsBottomSheetDismissed to handleAction each time it is
 * called.
 */
package com.meldalio.tworld.connect.map

class NoGroupsBottomSheetDismissed(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.OnNoGroupsBottomSheetDismissed)
    }
}
