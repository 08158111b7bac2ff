/*
 * Cancel callback: sends DismissAppUpdateDialog to handleAction on each call.
 */
package com.meldalio.tworld.connect.map

internal class `ShowAppUpdateDialogCancelLambda`(private val handleAction: (ConnectMapEvents) -> Unit) : Function0<Unit> {
    override fun invoke() {
        handleAction.invoke(ConnectMapEvents.DismissAppUpdateDialog);
    }
}
