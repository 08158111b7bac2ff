/*
 * Turns each Choose Gateway screen event into an analytics call plus an action on the view model.
 * The handler holds only its view model, so a screen can call it directly as its onEvent callback.
 * Tracking attributes and back behaviour depend on isManageGatewayMode. In manage mode back
 * finishes the hosting activity; otherwise it goes back through the view model's navigation
 * manager.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.activity.ComponentActivity
import com.meldalio.tworld.hsi.first_time_setup.choose_gateway.FTSChooseGatewayEvent
import com.meldalio.tworld.hsi.first_time_setup.choose_gateway.FTSChooseGatewayViewModel

/**
 * Routes all user interaction events from the FTS Choose Gateway screen to the
 * appropriate actions on the backing [FTSChooseGatewayViewModel].
 */
internal class FTSChooseGatewayEventHandler(
    private val receiver: FTSChooseGatewayViewModel
) : (FTSChooseGatewayEvent) -> Unit {
    override fun invoke(event: FTSChooseGatewayEvent) {
        // The mode is read once here for the back branches, while the gateway-click branch reads
        // the property again.
        val isManageGateway = receiver.isManageGatewayMode
        when (event) {
            is FTSChooseGatewayEvent.OnGatewayClicked -> {
                // In manage mode the event carries the Manage Gateway screen name but no model
                // name. Otherwise it carries the tapped gateway's model name as an extra
                // attribute.
                if (receiver.isManageGatewayMode) {
                    receiver.trackEvent(
                        eventAction = "Setup Device-Classic New Device Selected",
                        attrAction = "Button Click",
                        attrLabel = "Which Device are you setting up?",
                        attrScreenName = "Manage Gateway"
                    )
                } else {
                    receiver.trackEvent(
                        eventAction = "Setup Device-Classic New Device Selected",
                        attrAction = "Button Click",
                        attrLabel = "Which Device are you setting up?",
                        otherAttrs = mapOf(
                            "model_name" to event.modelName
                        )
                    )
                }
                // Selection runs after tracking in either mode, keyed by the router's unique id.
                receiver.onGatewaySelected(event.routerUniqueId)
            }

            is FTSChooseGatewayEvent.OnBackClicked -> {
                if (isManageGateway) {
                    receiver.trackEvent(
                        eventAction = "Select Gateway To Manage Back",
                        attrAction = "Button Click",
                        attrLabel = "Back",
                        eventCategory = "Standard Launch", attrScreenName = "Manage Gateway"
                    )
                    // The event's context must be a ComponentActivity or the cast throws.
                    // Finishing it closes the whole activity rather than popping one destination.
                    val context = event.context
                    (context as ComponentActivity).finish()
                } else {
                    receiver.navigationManager.navigateBack()
                }
            }

            is FTSChooseGatewayEvent.OnEventIconClick -> {
                // An icon click only tracks and never navigates. A back-press icon is tracked only
                // in manage mode, and any other icon is tracked as a help tap.
                if (event.backPress) {
                    if (isManageGateway) {
                        receiver.trackEvent(
                            eventAction = "Select Gateway To Manage Back",
                            attrAction = "Button Click",
                            attrLabel = "Back",
                            eventCategory = "Standard Launch", attrScreenName = "Manage Gateway"
                        )
                    }
                } else {
                    receiver.trackEvent(
                        eventAction = "Setup Device-Setup New Device Help",
                        attrAction = "Button Click",
                        attrLabel = "Help"
                    )
                }
            }
        }
    }
}
