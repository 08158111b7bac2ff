/*
 * Lists the actions the await-gateway-restart screen can report. Only the toolbar analytics event
 * carries data; each of the other actions is a singleton object with no fields.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_restart

sealed class FTSAwaitGatewayRestartEvent {
    data class OnToolbarButtonAnalyticsEvent(val isForBack: Boolean) : FTSAwaitGatewayRestartEvent()
    object OnGoBackClicked : FTSAwaitGatewayRestartEvent()
    object OnGotItClicked : FTSAwaitGatewayRestartEvent()
    object OnMoreInfoClicked : FTSAwaitGatewayRestartEvent()
    object OnSkipClicked : FTSAwaitGatewayRestartEvent()
    object OnSkipAnywayClicked : FTSAwaitGatewayRestartEvent()
    object OnNextButtonClicked : FTSAwaitGatewayRestartEvent()
    object OnBackClicked : FTSAwaitGatewayRestartEvent()
}
