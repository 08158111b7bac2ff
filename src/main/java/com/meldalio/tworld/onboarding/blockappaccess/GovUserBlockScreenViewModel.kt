/*
 * View model for a screen that blocks a user, exposing a loading flag and whether a logout option
 * is shown. The view-account event opens a CMS-configured URL, or a fallback constant. The logout
 * event sets loading, then runs the logout provider in a coroutine; both callbacks clear loading.
 * On success, the flag on the onboarding helper's auth query decides whether this view model
 * navigates to the welcome route or leaves navigation to the provider.
 */
package com.meldalio.tworld.onboarding.blockappaccess

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class GovUserBlockScreenViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val logoutProvider: ILogoutProvider,
    private val authServiceProvider: AuthServiceProvider,
    private val cmsRepository: ICmsRepository?,
    private val onboardingNavigationHelper: OnboardingNavigationHelper
) : BaseViewModel<GovUserBlockEvent, GovUserBlockScreenState>(analyticsHelper = analyticsHelper) {

    /**
     * Replaces the showLogout value with isAuthLevelAllowed applied to the current auth level.
     */
    init {
        updateState {
            it.copy(
                showLogout = isAuthLevelAllowed(authServiceProvider.getAuthLevel())
            )
        }
    }

    override fun createInitialState(): GovUserBlockScreenState {
        // showLogout starts as true and is then overwritten by the init block.
        return GovUserBlockScreenState(loading = false, showLogout = true)
    }

    override fun onEvent(event: GovUserBlockEvent) {
        when (event) {
            is GovUserBlockEvent.OnViewAccountClicked -> {
                // Any null along this chain, including a missing repository, yields the fallback
                // URL.
                val url = cmsRepository?.getConfig()?.modules?.connect?.onboarding?.viewAccountUrl ?: VIEW_ACCOUNT_FALLBACK_URL
                navigationManager.handleUrl(url)
            }
            is GovUserBlockEvent.OnLogOutClicked -> {
                // Loading is raised before the coroutine starts, so progress shows while logout
                // runs.
                updateState {
                    it.copy(
                        loading = true
                    )
                }
                viewModelScope.launch {
                    logoutProvider.logout(
                        context = event.activity,
                        onSuccess = {
                            updateState {
                                it.copy(
                                    loading = false
                                )
                            }
                            // Outside the switch-account journey, return to onboarding and drop this screen from the back stack
                            if (onboardingNavigationHelper.authQuery?.requestToLogin != true) {
                                val route = Route.Onboarding.buildWelcomeRoute(
                                    requestToLogin = false
                                )
                                // Popping inclusively removes this screen, so back does not return
                                // to it, and launchSingleTop avoids stacking a second welcome
                                // destination.
                                navigationManager.navigateWithOptions(
                                    navOptions = navOptions {
                                        popUpTo("gov_user_blocked_screen") {
                                            inclusive = true
                                        }
                                        launchSingleTop = true
                                    }, destination = route
                                )
                            }
                        },
                        onError = {
                            updateState {
                                it.copy(
                                    loading = false
                                )
                            }
                        },
                        navigateToHomePostLogout = onboardingNavigationHelper.authQuery?.requestToLogin == true
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Used only when the CMS config chain yields no view-account URL.
         */
        const val VIEW_ACCOUNT_FALLBACK_URL = "https://www.provider.example"
    }
}
