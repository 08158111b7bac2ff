/*
 * Drives a setup screen that asks the user to find a good spot for the gateway. It records
 * analytics, toggles the loading flag and the SkipFindingBetterLocationBS and SupportBS visibility
 * flags in the screen state, and routes onward. Each user action arrives through onEvent, which
 * logs a tracking event, then either copies the state with one flag changed or navigates. The
 * found-it path syncs the router in a coroutine and then reuses the skip-confirmed branch to move
 * forward, or returns to the root.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FTSWhatAGoodSpotViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val ftsDelegate: FTSDelegate,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val meshDelegate: MeshOnboardingDelegate,
    private val meshUtil: MeshUtil
) : HSIBaseViewModel<FTSWhatsAGoodSpotEvents, FTSWhatsAGoodSpotScreenState>(
    hsiAnalyticsHelper,
    "What's a Good Spot?", "Classic FTS", true,
    ftsDelegate.routerUniqueId
) {

    /**
     * Runs once for each ViewModel instance, so the screen event is logged at creation and the
     * illustration value replaces the blank state from createInitialState.
     */
    init {
        trackEvent(
            "Gateway Placement Suggestion",
            "Screen",
            "Gateway Placement"
        )
        updateState {
            FTSWhatsAGoodSpotScreenState(
                // Gateway illustration for the router model
                illustrationToShow = when (ftsDelegate.routerType) {
                    // Two router types share each of these values, for example ARCADYAN_KVD21 and
                    // SAGEMCOM both get the same number.
                    RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> 2131234937
                    RouterType.ARCADYAN_KVD21, RouterType.SAGEMCOM -> 2131234928
                    RouterType.NOKIA -> 2131234893
                }
            )
        }
    }

    override fun onEvent(event: FTSWhatsAGoodSpotEvents) {
        when (event) {
            // The click is logged before the flag is set, and the screen event is logged again
            // afterwards with the Skip Finding a Better Location category.
            FTSWhatsAGoodSpotEvents.OpenSkipFindingBetterLocationBS -> {
                trackEvent(
                    "Skip Finding Gateway Location",
                    "Button Click",
                    "Skip"
                )
                updateState { it.copy(isSkipFindingBetterLocationBSVisible = true) }
                trackEvent(
                    "Gateway Placement Suggestion",
                    "Screen",
                    "Gateway Placement",
                    eventCategory = "Skip Finding a Better Location"
                )
            }

            // Got It only hides the skip sheet; it does not navigate.
            FTSWhatsAGoodSpotEvents.OnGotItClick -> {
                trackEvent(
                    "Finding Gateway Location Continue",
                    "Button Click",
                    "Got It",
                    eventCategory = "Skip Finding a Better Location"
                )
                updateState { it.copy(isSkipFindingBetterLocationBSVisible = false) }
            }

            // A plain dismiss hides the sheet without logging anything.
            FTSWhatsAGoodSpotEvents.DismissSkipFindingBetterLocationBS ->
                updateState { it.copy(isSkipFindingBetterLocationBSVisible = false) }

            FTSWhatsAGoodSpotEvents.OpenSupportBS -> {
                trackEvent(
                    "Gateway Placement Suggestion Help",
                    "Button Click",
                    "Help"
                )
                updateState { it.copy(isSupportBSVisible = true) }
            }

            FTSWhatsAGoodSpotEvents.DismissSupportBS ->
                updateState { it.copy(isSupportBSVisible = false) }

            // This branch also runs from OnFoundItClick, so Skip Finding Gateway Location
            // Confirmed is logged on that path too.
            FTSWhatsAGoodSpotEvents.NavigateToFTSSuccessScreen -> {
                trackEvent(
                    "Skip Finding Gateway Location Confirmed",
                    "Button Click",
                    "Skip Anyway",
                    eventCategory = "Skip Finding a Better Location"
                )
                // Both checks must pass. For example, an onboarded router whose type is not
                // eligible for mesh still goes to fts_success.
                if (meshDelegate.isOnboarded && meshUtil.isEligibleForMesh(ftsDelegate.routerType)) {
                    navigationManager.navigateToRoute("mesh_setup_start")
                } else {
                    navigationManager.navigateToRoute("fts_success")
                }
            }

            FTSWhatsAGoodSpotEvents.OnFoundItClick -> {
                trackEvent(
                    "Found Ideal Placement Location",
                    "Button Click",
                    "Found It"
                )
                viewModelScope.launch {
                    // Set before the suspending sync and cleared right after it, whatever the
                    // result.
                    updateState { it.copy(isLoading = true) }
                    val routerResource = routerCommunicationManager.syncRouter(
                        ftsDelegate.getRouterUniqueId(),
                        forcePublic = false,
                        forceConnect = false,
                    )
                    updateState { it.copy(isLoading = false) }
                    // Three outcomes: data with status OK moves forward, other data returns to the
                    // root, and no data moves forward anyway.
                    if (routerResource.hasData()) {
                        // The safe cast turns data that is not a Router into null, which is never
                        // OK, so such data leads to navigateToRoot.
                        if ((routerResource.data as? Router)?.routerStatus == RouterStatus.OK) {
                            onEvent(FTSWhatsAGoodSpotEvents.NavigateToFTSSuccessScreen)
                        } else {
                            navigationManager.navigateToRoot()
                        }
                    } else {
                        onEvent(FTSWhatsAGoodSpotEvents.NavigateToFTSSuccessScreen)
                    }
                }
            }
        }
    }

    /**
     * Blank state shown only until init replaces it with one that carries the illustration.
     */
    override fun createInitialState(): FTSWhatsAGoodSpotScreenState = FTSWhatsAGoodSpotScreenState()

}
