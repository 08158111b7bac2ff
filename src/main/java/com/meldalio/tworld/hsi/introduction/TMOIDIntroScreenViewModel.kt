/*
 * Drives the intro screen by reading navigation arguments from SavedStateHandle once, turning UI
 * events from onEvent into state updates, preference writes, analytics and navigation, and
 * reacting to login results posted on the default EventBus. Init seeds the state and registers
 * with the bus, and onCleared unregisters it. The hasNavigated flag links both paths: skip and
 * some failure branches set it, after which the Got It button no longer opens the welcome route.
 * Leaving happens either by popping this screen's route template or by navigating to the pending
 * deep link with popUpTo.
 */
package com.meldalio.tworld.hsi.introduction

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.valsaro.exceptionhandlersdk.exception.ASDKException

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@HiltViewModel
class TMOIDIntroScreenViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val preferences: ICorePreference,
    savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<TMOIDIntroScreenEvents, TMOIDIntroScreenUiState>(
    hsiAnalyticsHelper,
    "HSI Tmoid Available", "Gateway Connection"
) {

    /**
     * Deep link passed into the welcome route and used as the skip destination; when null it
     * becomes an empty string through orEmpty.
     */
    private val pendingDeeplink: String? =
        savedStateHandle["pending_deeplink"]
    /**
     * Defaults to false when the argument is absent; on a 3025 login failure it decides between
     * going to root with the sheet shown and leaving the screen.
     */
    private val showBottomSheet: Boolean = savedStateHandle["show_bottomsheet"] ?: false
    /**
     * Defaults to true when absent and is only copied into state during init.
     */
    private val showDontShowMeAgain: Boolean =
        savedStateHandle["show_dont_show_me_again"] ?: true

    /**
     * Tested for null in the skip and 3025 paths; on login success it is the pop target, with this
     * screen's route template as the fallback.
     */
    private val popUpToRoute: String? = savedStateHandle["POPUP_TO_ROUTE"]
    /**
     * Set when leaving through skip or failure branches so a later Got It click does not navigate
     * again; nothing resets it.
     */
    private var hasNavigated = false

    /**
     * Read once at construction; it feeds shouldSkip and picks the branch for failure code 102.
     */
    private val hasTmoidSetup = preferences.isPushEnabled()

    override fun onEvent(events: TMOIDIntroScreenEvents) {
        when (events) {
            is TMOIDIntroScreenEvents.DontShowAgainClickEvent -> {
                // Mirrors the checkbox in state, then writes the same value to the preference
                // store.
                updateState {
                    it.copy(
                        isChecked = events.isChecked
                    )
                }
                preferences.setDebugMode(events.isChecked)
            }

            TMOIDIntroScreenEvents.GotItButtonClickEvent -> {
                // Skip the welcome route if another path already navigated; the analytics event
                // below is still tracked either way.
                if (!hasNavigated) {
                    navigationManager.handleUrl(
                        Route.Onboarding.buildWelcomeRoute(pendingDeepLinkRoute = pendingDeeplink, isFromHSIExperience = true)
                    )
                }
                trackEvent("HSI Tmoid Available Confirmed Click", "Button Click", "Got It")
            }


            TMOIDIntroScreenEvents.OnBackButtonClick -> {
                // Back only records analytics; no navigation happens here.
                trackEvent("HSI Tmoid Available Back Click", "Button Click", "Back")
            }

            TMOIDIntroScreenEvents.LoginBottomSheetClickEvent -> {
                // Hide the sheet in state first, then open the welcome route like Got It does, but
                // without checking hasNavigated.
                updateState { it.copy(showBottomSheet = false) }
                navigationManager.handleUrl(
                    Route.Onboarding.buildWelcomeRoute(pendingDeepLinkRoute = pendingDeeplink, isFromHSIExperience = true)
                )
            }

            TMOIDIntroScreenEvents.SkipBottomSheetClickEvent -> {
                // When POPUP_TO_ROUTE is present, this branch pops to this screen's own route
                // template rather than to that value.
                if (popUpToRoute != null) {
                    hasNavigated = true
                    navigationManager.dispatchCommand(
                        NavigationBase.popBackstackWithNav(
                            "tmoid_intro_screen?pending_deeplink={pending_deeplink}&show_bottomsheet={show_bottomsheet}&show_dont_show_me_again={show_dont_show_me_again}&POPUP_TO_ROUTE={POPUP_TO_ROUTE}",
                            true,
                            false
                        )
                    )
                } else {
                    hasNavigated = true
                    // In this branch popUpToRoute is null, so the template is the popUpTo target;
                    // inclusive removes this screen too, saveState false keeps none of its state,
                    // and the deep link (empty if null) is opened.
                    navigationManager.navigateWithOptionsRoute(
                        navOptions {
                            popUpTo(
                                this.popUpToRoute
                                    ?: "tmoid_intro_screen?pending_deeplink={pending_deeplink}&show_bottomsheet={show_bottomsheet}&show_dont_show_me_again={show_dont_show_me_again}&POPUP_TO_ROUTE={POPUP_TO_ROUTE}"
                            ) {
                                inclusive = true
                                saveState = false
                            }
                        },
                        pendingDeeplink.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Placeholder state that init replaces with values from preferences and navigation arguments.
     */
    override fun createInitialState(): TMOIDIntroScreenUiState {
        return TMOIDIntroScreenUiState(
            shouldSkip = null,
            isChecked = false,
            showBottomSheet = false,
            showDontShowMeAgain = null
        )
    }

    /**
     * Pairs with the register call in init, so the default bus stops delivering login events once
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    init {
        // Fill the fields that createInitialState left null: shouldSkip from the push preference
        // and the dont-show flag from the navigation arguments.
        updateState {
            it.copy(shouldSkip = hasTmoidSetup, showDontShowMeAgain = this@TMOIDIntroScreenViewModel.showDontShowMeAgain)
        }
        trackEvent("HSI Tmoid Available Screen", "Screen", "HSI Tmoid Available")
        // Registration lasts until onCleared, and onEventBusEvent receives events posted to the
        // default bus during that time.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEventBusEvent(event: Any) {
        // Takes any posted type but acts only on login success and failure; other events fall
        // through unhandled.
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                // On success, pop to the caller's route if one was given, otherwise to this
                // screen's template.
                navigationManager.dispatchCommand(
                    NavigationBase.popBackstackWithNav(
                        popUpToRoute
                            ?: "tmoid_intro_screen?pending_deeplink={pending_deeplink}&show_bottomsheet={show_bottomsheet}&show_dont_show_me_again={show_dont_show_me_again}&POPUP_TO_ROUTE={POPUP_TO_ROUTE}",
                        true,
                        false
                    )
                )
            }

            is LoginEvent.OnLoginFailure -> {
                // Only ASDKException failures with code 3025 or 102 are acted on; any other
                // failure leaves the screen where it is.
                when (event.throwable) {
                    is ASDKException -> {
                        when ((event.throwable as ASDKException).code) {
                            "3025" -> {
                                // When the sheet is enabled, go to root and show it; otherwise
                                // leave the same way the skip action does.
                                if (showBottomSheet) {
                                    navigationManager.navigateToRoot()
                                    updateState { it.copy(showBottomSheet = true) }
                                } else {
                                    hasNavigated = true
                                    if (popUpToRoute != null) {
                                        hasNavigated = true
                                        navigationManager.dispatchCommand(
                                            NavigationBase.popBackstackWithNav(
                                                "tmoid_intro_screen?pending_deeplink={pending_deeplink}&show_bottomsheet={show_bottomsheet}&show_dont_show_me_again={show_dont_show_me_again}&POPUP_TO_ROUTE={POPUP_TO_ROUTE}",
                                                true,
                                                false
                                            )
                                        )
                                    } else {
                                        navigationManager.navigateWithOptionsRoute(
                                            navOptions {
                                                popUpTo(
                                                    this.popUpToRoute
                                                        ?: "tmoid_intro_screen?pending_deeplink={pending_deeplink}&show_bottomsheet={show_bottomsheet}&show_dont_show_me_again={show_dont_show_me_again}&POPUP_TO_ROUTE={POPUP_TO_ROUTE}"
                                                ) {
                                                    inclusive = true
                                                    saveState = false
                                                }
                                            },
                                            pendingDeeplink.orEmpty()
                                        )
                                    }
                                }
                            }

                            "102" -> {
                                // For code 102, pop this screen if push was enabled at
                                // construction; otherwise go to root without setting hasNavigated.
                                if (hasTmoidSetup) {
                                    hasNavigated = true
                                    navigationManager.dispatchCommand(
                                        NavigationBase.popBackstackWithNav(
                                            "tmoid_intro_screen?pending_deeplink={pending_deeplink}&show_bottomsheet={show_bottomsheet}&show_dont_show_me_again={show_dont_show_me_again}&POPUP_TO_ROUTE={POPUP_TO_ROUTE}",
                                            true,
                                            false
                                        )
                                    )
                                } else {
                                    navigationManager.navigateToRoot()
                                }
                            }
                        }
                    }
                }

            }


        }
    }
}
