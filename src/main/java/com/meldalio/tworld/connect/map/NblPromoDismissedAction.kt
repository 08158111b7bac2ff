/*
 * Callback that reports the NBL promo as dismissed to the map event handler.
 */
package com.meldalio.tworld.connect.map

class NblPromoDismissedAction(private val handleAction: (ConnectMapEvents) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        handleAction.invoke(ConnectMapEvents.OnNBLPromoDismissed)
    }

}
