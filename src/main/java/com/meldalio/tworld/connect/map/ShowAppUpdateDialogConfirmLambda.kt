/*
 * Sends DismissAppUpdateDialog to handleAction, the same event the cancel callback sends.
 */
package com.meldalio.tworld.connect.map

internal class `ShowAppUpdateDialogConfirmLambda`(private val handleAction: (ConnectMapEvents) -> Unit) : Function0<Unit> {
    override fun invoke() {
        handleAction.invoke(ConnectMapEvents.DismissAppUpdateDialog);
    }
}
