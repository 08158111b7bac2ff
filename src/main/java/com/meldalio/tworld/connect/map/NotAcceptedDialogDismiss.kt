/*
 * Sends OnNotAcceptedClosed to handleAction when invoked, the same event the bottom sheet dismiss
 * sends.
 */
package com.meldalio.tworld.connect.map

class NotAcceptedDialogDismiss(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.OnNotAcceptedClosed)
    }
}
