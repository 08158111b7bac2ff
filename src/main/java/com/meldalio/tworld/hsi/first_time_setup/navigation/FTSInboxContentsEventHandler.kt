/*
 * Turns inbox-contents screen events into navigation and analytics calls on the view model, which
 * supplies both the navigation manager and trackEvent. The handler is itself a function of the
 * event, so the route can pass it straight to the screen as onEvent. It keeps no state of its own
 * between calls.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.inbox_contents.FTSInboxContentsEvent
import com.meldalio.tworld.hsi.first_time_setup.inbox_contents.FTSInboxContentsEvent.OnEventIconClick
import com.meldalio.tworld.hsi.first_time_setup.inbox_contents.FTSInboxContentsEvent.OnNextClicked
import com.meldalio.tworld.hsi.first_time_setup.inbox_contents.FTSInboxContentsEvent.OnSomethingsMissingClick
import com.meldalio.tworld.hsi.first_time_setup.inbox_contents.FTSInboxContentsViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes

class FTSInboxContentsEventHandler(
    private val viewModel: FTSInboxContentsViewModel
) : (FTSInboxContentsEvent) -> Unit {

    override fun invoke(event: FTSInboxContentsEvent) {
        when (event) {
            OnNextClicked -> {
                // Appends the query argument isFromFTSFlow=true to the GPA placement-gateway route
                // string, so a route value R is navigated to as R?isFromFTSFlow=true.
                val nextRoute = "${GPARoutes.PLACEMENT_GATEWAY.route}?isFromFTSFlow=true"
                viewModel.navigationManager.navigateToRoute(nextRoute)
            }

            is OnSomethingsMissingClick -> {
                // Records the button click and then a support-visit screen event, in that order;
                // this branch does not navigate.
                viewModel.trackEvent(
                    eventAction = "Setup Device-Device Setup Detail Missing",
                    attrAction = "Button Click",
                    attrLabel = "Somethings Missing"
                )
                viewModel.trackEvent(
                    eventAction = "Setup Device-Support Visit",
                    attrAction = "Screen",
                    attrLabel = "Which Device are you setting up?"
                )
            }

            is OnEventIconClick -> {
                // Back presses send nothing; only the help icon is tracked.
                if (!event.backPress) {
                    viewModel.trackEvent(
                        eventAction = "Setup Device-Device Setup Help",
                        attrAction = "Button Click",
                        attrLabel = "Help"
                    )
                }
            }
        }
    }
}
