/*
 * Records a screen view of the steps screen by sending one analytics event through the view model.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import com.meldalio.tworld.connect.kids_watch.steps.KidStepEvents
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel

internal fun logStepsScreenView(viewModel: KidStepViewModel) {
    // Marked with page_view instead of the click_to_action used by the tab events.
    viewModel.handleEvent(
        KidStepEvents.OnAnalyticsEvent(
            eventAction = "Steps Activity View Screen",
            attributeMap = mapOf(
                "action" to "Screen",
                "label" to "Steps Activity",
                "screen_name" to "Steps Activity",
                "page_view" to "1"
            )
        )
    )
}
