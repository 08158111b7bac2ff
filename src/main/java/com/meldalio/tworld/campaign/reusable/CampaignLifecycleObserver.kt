package com.meldalio.tworld.campaign.reusable

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meldalio.tworld.campaign.campaignwidget.CampaignEvent
import com.meldalio.tworld.campaign.campaignwidget.CampaignState
import com.meldalio.tworld.campaign.campaignwidget.CampaignViewModel
import kotlin.jvm.internal.Ref

/**
 * Lifecycle observer that tracks campaign impressions when the host composable resumes.
 * Prevents duplicate analytics events by tracking impression state per lifecycle cycle.
 *
 * Behavior:
 * - ON_RESUME: Fires impression event if [isImpressionDone] is true, then sets it to false
 * - Any other event: Sets [isImpressionDone] to true to allow an impression on next resume
 *
 * @param isImpressionDone Flag that is true while the next resume should report an impression
 * @param campaignViewModel ViewModel to trigger impression tracking
 * @param screenName Screen identifier for analytics
 * @param campaignState Current campaign state containing data to track
 * @see CampaignViewModel - Handles impression analytics
 */
internal class CampaignLifecycleObserver(
    private val isImpressionDone: Ref.BooleanRef,
    private val campaignViewModel: CampaignViewModel,
    private val screenName: String,
    private val campaignState: State<CampaignState>
) : LifecycleEventObserver {

    /**
     * Handles lifecycle transitions of the host.
     *
     * @param source The LifecycleOwner triggering the state change
     * @param event The lifecycle event (ON_CREATE, ON_RESUME, ON_PAUSE, etc.)
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only the event decides the action; source is passed on but never read.
        handleLifecycleEvent(
            isImpressionDone,
            campaignViewModel,
            screenName,
            campaignState,
            source,
            event
        )
    }
}

/**
 * Processes individual lifecycle events and triggers impressions or resets state.
 *
 * Event handling:
 * - ON_RESUME: If [isImpressionDone] is true, triggers impression and sets it to false
 * - Any other event: Resets [isImpressionDone] to true, allowing next resume to track impression
 *
 * @param isImpressionDone Flag controlling whether impression should fire
 * @param campaignViewModel ViewModel handling analytics events
 * @param screenName Screen context for analytics
 * @param campaignState Current state with campaign data to track
 * @param lifecycleOwner The lifecycle owner instance (unused)
 * @param event The triggered lifecycle event
 */
private fun handleLifecycleEvent(
    isImpressionDone: Ref.BooleanRef,
    campaignViewModel: CampaignViewModel,
    screenName: String,
    campaignState: State<CampaignState>,
    lifecycleOwner: LifecycleOwner,
    event: Lifecycle.Event
) {
    // The flag toggles on every event, so each pause/resume round trip, such as returning from
    // background, reports a new impression.
    when (event) {
        Lifecycle.Event.ON_RESUME -> {
            if (isImpressionDone.element) {
                // The flag is cleared before dispatching, so one resume reports at most one
                // impression.
                isImpressionDone.element = false
                // campaignsData is read at resume time. If loading has not finished, this reports
                // whatever the state holds at that moment.
                campaignViewModel.handleEvent(
                    CampaignEvent.OnCampaignDataImpression(
                        campaignState.value.campaignsData,
                        screenName
                    )
                )
            }
        }

        else -> {
            // ON_PAUSE, ON_STOP, ON_CREATE, ON_START, ON_DESTROY and ON_ANY all re-arm the flag.
            isImpressionDone.element = true
        }
    }
}
