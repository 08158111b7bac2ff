/*
 * Runs the welcome quick tour screen: when created, it reads the CMS config and may insert an
 * extra page into the shared list of tour pages, then it handles UI events. Page scroll events
 * only send analytics. Finishing the tour sets the state to loading and records in preferences
 * that the tour was shown. It also logs a skip event if the user skipped. It then gets the next
 * route on the IO dispatcher and navigates on the main dispatcher, removing the tour from the back
 * stack.
 */
package com.meldalio.tworld.onboarding.quicktour

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.onboarding.R
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class WelcomeQuickTourViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val cmsRepository: ICmsRepository,
    private val dispatchers: StandardDispatchers,
    private val navigationManager: NavigationManager,
    private val corePreference: ICorePreference,
    private val onboardingNavigationHelper: OnboardingNavigationHelper
) : BaseViewModel<WelcomeQuickTourEvents, WelcomeQuickTourUiState>(analyticsHelper) {

    init {
        // Comparing with true makes a missing config, module, home section or status count as
        // disabled.
        val isMagentaVisible =
            cmsRepository.getConfig()?.modules?.home?.magentaStatus?.enabled == true
        // The Magenta page is shown as the second tour page when enabled in the CMS config
        if (isMagentaVisible) {
            // Inserting at index 1 needs the list to already hold at least one page, or add
            // throws; the list is reached through the class, so the change is seen outside this
            // instance too.
            WelcomeQuickTourData.quickTourItems.add(
                1,
                WelcomeQuickTourData(
                    R.string.welcome_magenta_screen_title,
                    R.drawable.welcome_quick_tour_coins,
                    R.string.welcome_magenta_screen_description,
                    "",
                    "Welcome Magenta",
                    true
                )
            )
        }
    }

    override fun onEvent(event: WelcomeQuickTourEvents) {
        when (event) {

            is WelcomeQuickTourEvents.OnAnalyticsPageScrollEvent -> {
                // The label identifies the page the user scrolled to, so analytics can tell which
                // tour pages were reached.
                trackEvent(
                    "Onboarding",
                    action = "Event Attribute",
                    name = "Welcome Quick Tour Screen",
                    props = mapOf(
                        "action" to "Screen",
                        "label" to event.label,
                        "channel" to "Experience"
                    )
                )

            }

            is WelcomeQuickTourEvents.OnQuickTourFinished -> {
                // The whole state is replaced with one whose loading flag is true; no step in this
                // class sets it back.
                updateState { WelcomeQuickTourUiState(loading = true) }
                // This is recorded before the route lookup, so the tour counts as shown whether it
                // was finished or skipped.
                corePreference.setWelcomeQuickTourShown()
                if (event.isSkipped) {
                    trackEvent(
                        "Onboarding",
                        action = "Event Attribute",
                        name = "Welcome Quick Tour Skip",
                        props = mapOf(
                            "action" to "Button Click",
                            "label" to event.label,
                            "channel" to "Experience"
                        )
                    )
                }
                // The route lookup runs on the IO dispatcher; the navigation call is switched back
                // to the main dispatcher.
                viewModelScope.launch(dispatchers.ioDispatcher) {
                    val route = onboardingNavigationHelper.getInitialRoute(event.context)
                    withContext(dispatchers.mainDispatcher) {
                        navigationManager.navigateWithOptions(navOptions {
                            // The inclusive pop also removes the tour screen, so going back from
                            // the next route does not return to the tour.
                            popUpTo("welcome_quick_tour_screen") {
                                this.inclusive = true
                            }
                            // If the target route is already on top of the stack, a second copy is
                            // not pushed.
                            launchSingleTop = true
                        }, route)
                    }
                }
            }
        }
    }

    /**
     * The screen starts out not loading; only finishing the tour turns loading on.
     */
    override fun createInitialState(): WelcomeQuickTourUiState {
        return WelcomeQuickTourUiState(loading = false)
    }
}
