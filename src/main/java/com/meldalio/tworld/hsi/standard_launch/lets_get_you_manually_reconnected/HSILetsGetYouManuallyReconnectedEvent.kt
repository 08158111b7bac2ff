/*
 * The closed set of actions on the manual-reconnect screen, so a when expression can cover all
 * four without an else.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected

import android.content.Context

sealed class HSILetsGetYouManuallyReconnectedEvent {
    /**
     * Carries a Context, while the other three actions are singleton objects.
     */
    data class OnGoToSettingsClicked(val context: Context) : HSILetsGetYouManuallyReconnectedEvent()
    object OnSkipToHomeClicked : HSILetsGetYouManuallyReconnectedEvent()
    object OnConnectManuallyErrorEvent: HSILetsGetYouManuallyReconnectedEvent()
    object OnPulledToRefresh: HSILetsGetYouManuallyReconnectedEvent()
}
