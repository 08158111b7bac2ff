/*
 * No-argument callback that forwards an error banner close click to the map event handler.
 */
package com.meldalio.tworld.connect.map

class ErrorBannerCloseAction(private val handleAction: (ConnectMapEvents) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        handleAction.invoke(ConnectMapEvents.ErrorBannerCloseButtonClicked)
    }

}
