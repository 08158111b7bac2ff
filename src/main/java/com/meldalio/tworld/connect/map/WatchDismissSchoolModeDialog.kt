/*
 * Each invocation sends one DismissAutomaticSchoolModeTurnOffDialog event to the injected handler
 * and does nothing else.
 */
package com.meldalio.tworld.connect.map

class WatchDismissSchoolModeDialog(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.DismissAutomaticSchoolModeTurnOffDialog)
    }
}
