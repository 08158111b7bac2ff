/*
 * The closed set of user actions on the auto-reconnect screen.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected

import android.content.Context

sealed class HSILetsGetYouAutoReconnectedEvent {
    object OnAutoConnectClicked : HSILetsGetYouAutoReconnectedEvent()
    /**
     * Only this action carries a Context along with the event.
     */
    data class OnSkipToHomeClicked(val context: Context) : HSILetsGetYouAutoReconnectedEvent()
}
