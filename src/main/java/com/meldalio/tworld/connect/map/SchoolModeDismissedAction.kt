/*
 * Callback that reports the school mode bottom sheet's dismissal to the map event handler.
 */
package com.meldalio.tworld.connect.map

class SchoolModeDismissedAction(private val handleAction: (ConnectMapEvents) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        handleAction.invoke(ConnectMapEvents.OnSchoolModeBottomSheetDismissed)
    }

}
