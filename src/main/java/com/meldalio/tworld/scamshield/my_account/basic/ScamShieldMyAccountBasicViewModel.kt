/*
 * Backs the basic-tier Scam Shield "My Account" screen. On creation it makes two concurrent
 * repository requests: one fills the customer and trial fields of the state, the other sets the
 * subscription type. Afterwards, onEvent routes each UI event to one of three paths: a navigation
 * command, a repository call whose outcome is written into state, or an analytics event sent
 * through three small tracking helpers. Every state change goes through updateState with a copied
 * state. Result flags held in Compose MutableState fields are set on that copy, and the UI
 * observes those same objects.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import android.app.Application

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.LoginButtonClickEvent
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.NavigateBack
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.NotRightNowClick
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnDismissTFBDialog
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnNavigateToPremium
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnStartMyFreeTrialClick
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnToggleClick
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnTrialSuccessfulClick
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnUpgradeApiRequest
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnUpgradeFailClick
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnUpgradeToPremiumClick
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.OnUpgradeToPremiumDialog
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.TFBDialogShown
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.TrialActivationPendingDialog
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.TrialDialogGotIt
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.TrialStartDialogShown
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.TroubleDialog
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.TroubleDialogClose
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent.TroubleDialogTryAgain
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamBlockEnableData
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.utils.extension.isBusinessCustomer
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Hilt injects the repository, analytics helper, auth provider and navigation manager. The
 * analytics helper is passed to BaseViewModel, and the tracking helpers below read it back as
 * analyticsHelper.
 */
@HiltViewModel
class ScamShieldMyAccountBasicViewModel @Inject constructor(
    application: Application,
    private val scamShieldBFFRepository: IScamShieldRepository,
    mIAnalyticsHelper: IAnalyticsHelper,
    val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager

) : BaseViewModel<
    ScamShieldMyAccountBasicEvent,
    ScamShieldMyAccountBasicState, >(mIAnalyticsHelper) {

    /**
     * Starts both feature requests without waiting for either. Each request clears isLoading on
     * its own, so whichever finishes first hides the loader while the other may still be running.
     */
    init {
        // This coroutine is tied to viewModelScope, so it is cancelled if the screen's ViewModel
        // is cleared before the response arrives.
        viewModelScope.launch {
            // Any result other than NetworkResult.Success takes the else branch below.
            when (val response = scamShieldBFFRepository.getCombinedFeatureData()) {
                is NetworkResult.Success -> {
                    // If the call succeeds but customerDetails is null, no update is made here.
                    // isLoading is then left for the other request to clear. Each "== true" turns
                    // a null flag into false.
                    response.response.data?.customerDetails?.let { data ->
                        updateState { state ->
                            state.copy(
                                isSubscriptionActive = data.isSubscriptionActive == true,
                                isBundledSubscription = data.isBundledSubscription == true,
                                isPAH = data.isPAH == true,
                                isTFB = authServiceProvider.isBusinessCustomer(),
                                trialEligible = data.trialEligible == true,
                                trialDaysLeft = data.trialDaysLeft,
                                isLoading = false,
                            )
                        }
                    }
                }

                else -> {
                    // On failure, only the business-customer flag is filled in. The subscription
                    // and trial flags keep the values from createInitialState.
                    updateState { state ->
                        state.copy(
                            isLoading = false,
                            isTFB = authServiceProvider.isBusinessCustomer()
                        )
                    }
                }
            }
        }
        // Marks loading before either response is handled, so the screen shows progress until a
        // request's handler clears it.
        updateState { state ->
            state.copy(
                isLoading = true
            )
        }
        // Second request, which only determines subscriptionType. The two requests touch different
        // fields apart from isLoading.
        viewModelScope.launch {
            when (val stateResponse = scamShieldBFFRepository.getFeatureState()
            ) {
                is NetworkResult.Success -> {
                    // The match is exact and case-sensitive. A state of "active" gives "PREMIUM",
                    // while "Active", "trial" or a null state (whose toString is "null") all give
                    // "FREE". A null data payload leaves state unchanged.
                    stateResponse.response.data?.let { data ->
                        updateState { state ->
                            state.copy(
                                isLoading = false,
                                subscriptionType = if (data.state.toString() == "active") "PREMIUM" else "FREE",
                            )
                        }
                    }
                }

                else -> {
                    // On failure subscriptionType keeps its initial value, which
                    // createInitialState sets to an empty string.
                    updateState { state ->
                        state.copy(
                            isLoading = false
                        )
                    }
                }
            }
        }
    }


    /**
     * Holds the Rx subscription created by LoginButtonClickEvent. Disposing it in onCleared drops
     * the pending login callbacks once the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Arguments are positional, so reordering the state class's constructor parameters silently
     * moves these values to different fields. The three MutableState objects created here are
     * carried by reference through every later copy().
     */
    override fun createInitialState(): ScamShieldMyAccountBasicState {
        return ScamShieldMyAccountBasicState(
            mutableStateOf(false),
            mutableStateOf(false),
            mutableStateOf(false),
            "",
            true,
            null,
            false,
            false,
            false,
            false,
            false,
            null,
            false,
            false
        )
    }

    /**
     * A plain if/else chain. Object events are compared with ==, class events are matched with is,
     * and any event not listed is ignored.
     */
    override fun onEvent(event: ScamShieldMyAccountBasicEvent) {
        if (event == NavigateBack) {
            // Only closes this screen and does not update state.
            navigationManager.dispatchCommand(NavigationBase.closeScreen)
        } else if (event is OnUpgradeApiRequest) {
            // Shows the loader before the upgrade request. Each result branch below clears it.
            updateState { state ->
                state.copy(
                    isLoading = true
                )
            }
            // Upgrade requests always send this fixed feature code with subscription type
            // "PREMIUM"; the toggle path sends "TRIAL" instead.
            val data = ScamBlockEnableData(
                featureCode = "CMGR_VMT",
                subscriptionType = "PREMIUM"
            )
            viewModelScope.launch {
                when (val response = scamShieldBFFRepository.setBasicToPremium(data)) {
                    is NetworkResult.Success -> {
                        // copy() is shallow, so setting the flag on the copy mutates the same
                        // MutableState the previous state held. The UI observing it sees the
                        // change directly.
                        updateState { state ->
                            state.copy(
                                isLoading = false
                            ).apply {
                                isUpgradeCompleteSuccessful.value = true
                            }
                        }
                    }

                    else -> {
                        // The same error flag is set by the trial toggle failure, so the UI cannot
                        // tell from it which request failed.
                        updateState { state ->
                            state.copy(
                                isLoading = false
                            ).apply {
                                isStateApiChangeError.value = true
                            }
                        }
                    }
                }
            }
            // Sent right after the request is launched, without waiting for its result, so it is
            // recorded even when the upgrade fails.
            trackModalClick(
                "Upgrade Scam Shield Premium Confirmed",
                "Upgrade",
                "Are You Ready to Upgrade to Scam Shield Premium?"
            )
        } else if (event is NotRightNowClick) {
            trackModalClick(
                "Upgrade Scam Shield Premium Not Right Now",
                "Not Right Now",
                "Are You Ready to Upgrade to Scam Shield Premium?"
            )
        } else if (event is TrialStartDialogShown) {
            trackPopupShown(
                "Free Trial Started For Scam Shield",
                "Thanks for Starting Your Free 30-Day Trial of Scam Shield Premium",
                "Thanks for Starting Your Free 30-Day Trial of Scam Shield Premium"
            )
        } else if (event == OnUpgradeFailClick) {
            // Navigates forward without closing this screen, so it stays on the back stack behind
            // the premium screen.
            navigationManager.navigateToRoute("scam_shield_my_account_premium_screen")
        } else if (event == OnTrialSuccessfulClick) {
            // The close is dispatched before the navigation, so this screen is removed and the
            // premium screen opens with the trial_started route suffix.
            navigationManager.dispatchCommand(NavigationBase.closeScreen)
            navigationManager.navigateToRoute("scam_shield_my_account_premium_screen/trial_started")
        } else if (event is LoginButtonClickEvent) {
            // Both flags stay true until one of the two subscribe callbacks below resets them.
            updateState { state ->
                state.copy(
                    asdkLaunched = true,
                    isLoading = true
                )
            }
            // The auth work runs on the io scheduler. No observeOn is applied, so the callbacks
            // run on that scheduler too.
            disposables.add(
                authServiceProvider.authenticateSilently().subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            // On success isLoginInProgress and isLoading are both reset.
                            updateState { state ->
                                state.copy(
                                    isLoading = false,
                                    asdkLaunched = false
                                )
                            }

                            // GlobalScope is not tied to this ViewModel, so the profile refresh
                            // keeps running even if the screen is cleared right after login.
                            GlobalScope.launch {
                                authServiceProvider.refreshUserProfile()
                            }
                        },
                        {
                            // The error callback resets the same two flags as the success path but
                            // skips the profile refresh.
                            updateState { state ->
                                state.copy(
                                    isLoading = false,
                                    asdkLaunched = false
                                )
                            }
                        }
                    )
            )
        } else if (event == OnNavigateToPremium) {
            // Same close-then-navigate order as the trial path, using the premium_started route
            // suffix.
            navigationManager.dispatchCommand(NavigationBase.closeScreen)
            navigationManager.navigateToRoute("scam_shield_my_account_premium_screen/premium_started")
        } else if (event == OnToggleClick) {
            updateState { state ->
                state.copy(
                    isLoading = true
                )
            }

            // Starts the trial through toggleTrial. The loader was set just above, and both
            // branches clear it.
            viewModelScope.launch {
                val data = ScamBlockEnableData(
                    featureCode = "CMGR_VMT",
                    subscriptionType = "TRIAL"
                )
                when (val response = scamShieldBFFRepository.toggleTrial(data)) {
                    is NetworkResult.Success -> {
                        updateState { state ->
                            state.copy(
                                isLoading = false
                            ).apply {
                                // Sets the trial success flag through the shared MutableState, the
                                // same way as the upgrade path.
                                isTrialToggleSuccessful.value = true
                            }
                        }
                    }

                    else -> {
                        updateState { state ->
                            state.copy(
                                isLoading = false

                            ).apply {
                                // Shares isStateApiChangeError with the upgrade failure path.
                                isStateApiChangeError.value = true
                            }
                        }
                    }
                }
            }
        } else if (event == OnDismissTFBDialog) {
            // Only hides the dialog and records the acknowledgement. No navigation follows.
            updateState { state ->
                state.copy(
                    showTFBDialog = false
                )
            }

            trackModalClick(
                "Scam Shield Account Eligibility Acknowledged",
                "Got It",
                "Scam Shield Account Eligibility"
            )
        } else if (event == OnUpgradeToPremiumClick) {
            // For customers who are not business customers the flag is set to false, which also
            // closes a dialog left open.
            trackSettingsClick("My Account Upgrade to Premium", "Upgrade To Premium")
            // Business customers get the account eligibility dialog
            updateState { state ->
                state.copy(
                    showTFBDialog = authServiceProvider.isBusinessCustomer()
                )
            }
        } else if (event == TFBDialogShown) {
            // The next several branches only send analytics and leave state unchanged.
            trackPopupShown(
                "Scam Shield Account Eligibility Popup",
                "Scam Shield Account Eligibility",
                "Scam Shield Account Eligibility"
            )
        } else if (event == OnUpgradeToPremiumDialog) {
            trackPopupShown(
                "Upgrade Scam Shield Premium Confirmation Pending",
                "Are You Ready to Upgrade to Scam Shield Premium?",
                "Are You Ready to Upgrade to Scam Shield Premium?"
            )
        } else if (event == OnStartMyFreeTrialClick) {
            // Applies the same business-customer check as the upgrade button. Here the state is
            // updated before the click is tracked.
            updateState { state ->
                state.copy(
                    showTFBDialog = authServiceProvider.isBusinessCustomer()
                )
            }
            trackSettingsClick("My Account Start My Free Trial", "Start My Free Trial")
        } else if (event == TrialActivationPendingDialog) {
            // A popup-shown event, so it carries modal_load rather than click_to_action.
            trackPopupShown(
                "Trial Activation Pending Scam Shield",
                "Trial Activation Pending",
                "Trial Activation Pending"
            )
        } else if (event == TrialDialogGotIt) {
            // Uses the trial-started dialog title as both the label and the modal name.
            trackModalClick(
                "Free Trial Started For Scam Shield Acknowledged",
                "Thanks for Starting Your Free 30-Day Trial of Scam Shield Premium",
                "Thanks for Starting Your Free 30-Day Trial of Scam Shield Premium"
            )
        } else if (event == TroubleDialog) {
            // The trouble dialog events record its display and its two buttons. Retrying is not
            // done here.
            trackPopupShown(
                "Trouble Setting Up Account",
                "Looks Like We're Having Trouble Setting Up This Account",
                "Looks Like We're Having Trouble Setting Up This Account"
            )
        } else if (event == TroubleDialogClose) {
            trackModalClick(
                "Troubleshoot Setting Up Account Close",
                "Close",
                "Looks Like We're Having Trouble Setting Up This Account"
            )
        } else if (event == TroubleDialogTryAgain) {
            trackModalClick(
                "Trouble Setting Up Account Try Again",
                "Try Again",
                "Looks Like We're Having Trouble Setting Up This Account"
            )
        }
    }

    /**
     * Modal button events use the "Button Click" category. They send the dialog title as
     * modal_name alongside click_to_action "1".
     */
    private fun trackModalClick(goal: String, eventLabel: String, popUpName: String) {
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper, goal, "Button Click",
            eventLabel, screenName, linkedMapOf("click_to_action" to "1", "modal_name" to popUpName)
        )
    }

    /**
     * Settings buttons also use "Button Click", but they tag the sub_category instead of a modal
     * name.
     */
    private fun trackSettingsClick(goal: String, eventLabel: String) {
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            goal,
            "Button Click",
            eventLabel,
            screenName,
            mapOf("click_to_action" to "1", "sub_category" to "My Account Settings")
        )
    }

    /**
     * Popup displays use the "Popup" category and mark modal_load "1" instead of click_to_action.
     */
    private fun trackPopupShown(goal: String, eventLabel: String, popup: String) {
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            goal,
            "Popup",
            eventLabel,
            screenName,
            mapOf("modal_name" to popup, "modal_load" to "1")
        )
    }

    /**
     * Every analytics event sent from this ViewModel reports this screen name.
     */
    private val screenName = "My Account"
}
