/*
 * Sends UpdateNowClicked, carrying the captured Context, to handleAction each time it is invoked.
 */
package com.meldalio.tworld.connect.map

import android.content.Context

internal class `ShowAppUpdateDialogLambda1`(private val handleAction: (ConnectMapEvents) -> Unit, private val context: Context) :
    Function0<Unit> {
    override fun invoke() {
        handleAction.invoke(ConnectMapEvents.UpdateNowClicked(context));
    }
}
