/*
 * Maps a tab index to three actions in a fixed order: an analytics event, a tab-selected event
 * with the matching StepsTabs route, then a label refresh for that index. Indexes 0, 1 and 2 stand
 * for daily, weekly and monthly; any other index does nothing.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import com.meldalio.tworld.connect.kids_watch.steps.KidStepEvents
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsTabs

/**
 * Implements (Int) -> Unit, so an instance can be passed wherever such a function type is
 * expected.
 */
internal class StepTabSelectionHandler(
    private val viewModel: KidStepViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (index) {
            0 -> {
                // Each branch sends an analytics event whose action and label name the tab; the
                // other attributes are the same for all three.
                viewModel.handleEvent(
                    KidStepEvents.OnAnalyticsEvent(
                        eventAction = "Daily Steps Activity",
                        attributeMap = mapOf(
                            "action" to "Button Click",
                            "label" to "Daily",
                            "screen_name" to "Steps Activity",
                            "click_to_action" to "1"
                        )
                    )
                )
                viewModel.handleEvent(KidStepEvents.OnTabSelected(StepsTabs.DAILY.route))
                // The index is passed unchanged, so updateLabels sees the same 0 to 2 value;
                // MonthPageChangedCollector also calls it with 2 for the monthly tab.
                viewModel.updateLabels(index)
            }
            1 -> {
                viewModel.handleEvent(
                    KidStepEvents.OnAnalyticsEvent(
                        eventAction = "Weekly Steps Activity",
                        attributeMap = mapOf(
                            "action" to "Button Click",
                            "label" to "Weekly",
                            "screen_name" to "Steps Activity",
                            "click_to_action" to "1"
                        )
                    )
                )
                viewModel.handleEvent(KidStepEvents.OnTabSelected(StepsTabs.WEEKLY.route))
                viewModel.updateLabels(index)
            }
            2 -> {
                viewModel.handleEvent(
                    KidStepEvents.OnAnalyticsEvent(
                        eventAction = "Monthly Steps Activity",
                        attributeMap = mapOf(
                            "action" to "Button Click",
                            "label" to "Monthly",
                            "screen_name" to "Steps Activity",
                            "click_to_action" to "1"
                        )
                    )
                )
                viewModel.handleEvent(KidStepEvents.OnTabSelected(StepsTabs.MONTHLY.route))
                viewModel.updateLabels(index)
            }
        }
    }
}
