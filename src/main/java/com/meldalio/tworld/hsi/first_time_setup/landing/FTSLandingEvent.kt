/*
 * Events sent from the setup landing screen; the back and chat events carry the Context or
 * Activity they need.
 */
package com.meldalio.tworld.hsi.first_time_setup.landing

import android.app.Activity
import android.content.Context

internal sealed class FTSLandingEvent {
    object OnMyGatewayIsSetupClicked    : FTSLandingEvent()
    object OnINeedToSetupClicked        : FTSLandingEvent()
    object OnLearnMoreClicked           : FTSLandingEvent()
    data class OnBackClicked(val context: Context)  : FTSLandingEvent()
    data class StartLPChat(val activity: Activity) : FTSLandingEvent()
    data class UpdateChatIcon(val activity: Activity) : FTSLandingEvent()
}
