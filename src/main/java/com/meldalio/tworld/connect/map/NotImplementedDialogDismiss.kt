/*
 * A no-argument callback that sends OnNotImplementedClosed to handleAction each time it is called.
 */
package com.meldalio.tworld.connect.map

class NotImplementedDialogDismiss(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.OnNotImplementedClosed)
    }
}
