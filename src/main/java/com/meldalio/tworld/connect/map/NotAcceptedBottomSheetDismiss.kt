/*
 * A no-argument callback that sends OnNotAcceptedClosed, the same event NotAcceptedDialogDismiss
 * sends.
 */
package com.meldalio.tworld.connect.map

class NotAcceptedBottomSheetDismiss(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.OnNotAcceptedClosed)
    }
}
