package com.meldalio.tworld.campaign.reusable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.campaign.campaignwidget.CampaignEvent
import com.meldalio.tworld.campaign.campaignwidget.CampaignViewModel
import com.meldalio.tworld.campaign.campaignwidget.CampaignWidgetComposable
import com.meldalio.tworld.campaigninterface.campaignReusable.CampaignReusable
import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Implementation of [CampaignReusable] that provides reusable Composable for campaign widget.
 * Handles component creation, lifecycle events, and data loading for campaign display.
 *
 * @see CampaignReusable - Interface contract
 * @see CampaignViewModel - ViewModel handling business logic
 * @see CampaignWidgetComposable - UI composable for campaigns
 */
class CampaignReusableImpl @Inject constructor() : CampaignReusable {

    /**
     * Displays reusable campaign widget with customizable visibility settings.
     *
     * Lifecycle:
     * - ON_RESUME: Triggers impression tracking if the impression flag is set, then clears it
     * - Any other event: Sets the impression flag again
     *
     * @param isCampaignsWidgetVisible Controls visibility of campaigns widget
     * @param isCampaignsCardOnlyWidgetVisible Sets layout to card-only mode
     * @param isCampaignsTilesOnlyWidgetVisible Sets layout to tile-only mode
     * @param targetPage Target page the campaigns are requested for
     * @param screenName Screen name for analytics tracking
     * @param reloadCampaignData Triggers data reload when true
     * @param onDataLoadUpdateListener Receives false when a reload is requested and true while campaigns are visible
     */
    @Composable
    override fun showReusableCampaign(
        isCampaignsWidgetVisible: Boolean,
        isCampaignsCardOnlyWidgetVisible: Boolean,
        isCampaignsTilesOnlyWidgetVisible: Boolean,
        targetPage: TargetPages,
        screenName: String,
        reloadCampaignData: Boolean,
        onDataLoadUpdateListener: (Boolean) -> Unit
    ) {
        // hiltViewModel returns the same instance across recompositions, scoped to the nearest
        // ViewModelStoreOwner, so the effects below all talk to one view model.
        val campaignViewModel: CampaignViewModel = hiltViewModel()
        // The State holder itself is kept alongside the delegated value, so the lifecycle observer
        // reads the latest campaignsData when a resume happens, not the value from this
        // composition.
        val campaignStateHolder = campaignViewModel.state.collectAsState()
        val campaignState by campaignStateHolder

        // Track impression state to prevent duplicate analytics events on screen resume
        val isImpressionDone = Ref.BooleanRef().apply { element = true }
        // Used as the DisposableEffect key, so a different owner unregisters the old observer and
        // registers a new one.
        val lifecycleOwner = LocalLifecycleOwner.current

        // Reload campaign data when requested and report that loading is pending
        if (reloadCampaignData) {
            // This runs during composition, on every recomposition while reloadCampaignData is
            // true, so the listener can receive false more than once per reload.
            onDataLoadUpdateListener(false)
            // The constant key starts the effect once each time this branch enters composition. It
            // restarts only after reloadCampaignData turns false and then true again.
            LaunchedEffect(false) {
                campaignViewModel.handleEvent(
                    CampaignEvent.OnPullToRefreshed(
                        targetPages = targetPage,
                        isCampaignsWidgetVisible = isCampaignsWidgetVisible,
                        isCampaignsCardOnlyWidgetVisible = isCampaignsCardOnlyWidgetVisible,
                        isCampaignsTilesOnlyWidgetVisible = isCampaignsTilesOnlyWidgetVisible,
                        screenName = screenName
                    )
                )
            }
        }

        // Notify parent while the campaign is visible
        if (campaignState.isCampaignVisible) {
            // This is called on every recomposition while isCampaignVisible is true, not only when
            // the value changes.
            onDataLoadUpdateListener(true)
        }

        // Setup lifecycle observer to track impressions when screen becomes active
        DisposableEffect(lifecycleOwner) {
            // The observer keeps the flag instance and state holder from the composition in which
            // this effect started.
            val observer = CampaignLifecycleObserver(
                isImpressionDone = isImpressionDone,
                campaignViewModel = campaignViewModel,
                screenName = screenName,
                campaignState = campaignStateHolder
            )

            // When added, the observer is brought up to the owner's current state. If the owner is
            // already resumed, it receives ON_CREATE, ON_START and ON_RESUME at once, so an
            // impression fires right away.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                // Removing the observer keeps it from outliving the composable and firing
                // impressions for a widget that is gone.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // Fetch initial campaign data on first composition
        LaunchedEffect(Unit) {
            // The Unit key fetches once per entry into composition. Later changes to targetPage or
            // the flags do not refetch.
            campaignViewModel.handleEvent(
                CampaignEvent.FetchCampaignData(
                    targetPages = targetPage,
                    isCampaignsWidgetVisible = isCampaignsWidgetVisible,
                    isCampaignsCardOnlyWidgetVisible = isCampaignsCardOnlyWidgetVisible,
                    isCampaignsTilesOnlyWidgetVisible = isCampaignsTilesOnlyWidgetVisible,
                    screenName = screenName
                )
            )
        }

        // Render the campaign widget with current state
        CampaignWidgetComposable(
            state = campaignState,
            campaignCards = campaignViewModel.campaignCards,
            isCampaignsCardOnlyWidgetVisible = isCampaignsCardOnlyWidgetVisible,
            isCampaignsTilesOnlyWidgetVisible = isCampaignsTilesOnlyWidgetVisible,
            targetPage = targetPage,
            screenName = screenName
        )
    }
}
