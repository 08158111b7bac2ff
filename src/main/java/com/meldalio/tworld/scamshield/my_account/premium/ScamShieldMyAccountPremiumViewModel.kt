/*
 * Backs the premium My Account screen: on creation it fetches customer details and feature state
 * from the repository, merges both into one screen state and sends a page-view analytics event.
 * The screen reports user actions through onEvent. Some events only record analytics for dialog
 * views and button clicks. Others start work, namely the premium-to-basic downgrade, the trial
 * toggle and silent re-authentication, and each of these raises isLoading until its call returns.
 * Results come back through copied state and through MutableState flags carried in the state. The
 * RxJava authentication subscription lives in a CompositeDisposable that is released when the
 * ViewModel is cleared.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import androidx.compose.material3.SnackbarDuration
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshieldinterface.models.model.featurestate.FeatureStateData
import com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature.CombinedFeatureData
import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamBlockEnableData
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@HiltViewModel
class ScamShieldMyAccountPremiumViewModel @Inject constructor(
    application: Application,
    mIAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val scamShieldBFFRepository: IScamShieldRepository,
    private val authServiceProvider: AuthServiceProvider
) : BaseViewModel<ScamShieldMyAccountPremiumEvent, ScamShieldMyAccountPremiumState>(mIAnalyticsHelper) {

    /**
     * Passed as the page-name argument to every analytics event this class sends from its helpers
     * and onEvent; the init block passes the same text as a literal.
     */
    val myAccountTitle = "My Account"
    /**
     * Holds the silent-authentication subscription started by LoginButtonClickEvent, so that
     * onCleared can dispose it if the ViewModel goes away before it completes.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts two independent requests. Either one can finish first, and each clears isLoading on
     * its own, so the spinner drops when the first of them returns, not when both have.
     */
    init {
        viewModelScope.launch {
            when (val result = scamShieldBFFRepository.getCombinedFeatureData()) {
                is NetworkResult.Success -> {
                    // A payload that is not CombinedFeatureData, or has no customerDetails,
                    // changes no state at all, so isLoading is not cleared by this request in that
                    // case.
                    val data = result.response.data as? CombinedFeatureData
                    data?.customerDetails?.let { customerDetails ->
                        setState {
                            // Null flags from the response fall back to false, but trialDaysLeft
                            // is passed through as is, so the state may hold null days left.
                            it.copy(
                                isLoading = false,
                                isSubscriptionActive = customerDetails.isSubscriptionActive ?: false,
                                isBundledSubscription = customerDetails.isBundledSubscription ?: false,
                                isPAH = customerDetails.isPAH ?: false,
                                trialEligible = customerDetails.trialEligible ?: false,
                                trialDaysLeft = customerDetails.trialDaysLeft
                            )
                        }
                    }
                }
                else -> {
                    // Any non-success result only ends loading and leaves the subscription fields
                    // at their initial values.
                    setState { it.copy(isLoading = false) }
                }
            }
        }
        setState { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Runs in parallel with the combined-data request above; the two write different
            // fields, so their order of completion does not affect the merged result apart from
            // isLoading.
            val result = scamShieldBFFRepository.getFeatureState()
            if (result is NetworkResult.Success) {
                val data = result.response.data as? FeatureStateData
                // As with the other request, a success whose payload is not FeatureStateData
                // leaves the state untouched, including isLoading.
                if (data != null) {
                    setState {
                        it.copy(
                            isLoading = false,
                            subscriptionType = if (data.state.toString() == "active") "PREMIUM" else "FREE"
                        )
                    }
                }
            } else {
                setState { it.copy(isLoading = false) }
            }
        }
        val params = mapOf("page_view" to "1", "sub_category" to "My Account")
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            "My Account Scam Shield Settings Screen",
            "Screen",
            "My Account",
            "My Account",
            params
        )
    }

    /**
     * Sends a "Button Click" event whose label is the action text, tagged with the dialog it came
     * from. For example, the login dialog's Continue button records modal_name "Please Log In"
     * with click_to_action "1".
     */
    private fun trackButtonClick(eventName: String, actionLabel: String, modalName: String) {
        val params = mutableMapOf<String, String>()
        params["click_to_action"] = "1"
        params["modal_name"] = modalName
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            eventName,
            "Button Click",
            actionLabel,
            myAccountTitle,
            params
        )
    }


    /**
     * Returns true only when the current authorization level equals the code of LOA2 or LOA3; any
     * other level, including one not defined by AuthorizationLevels, yields false.
     */
    fun hasHighAuthLevel(): Boolean {
        val level = authServiceProvider.getAuthLevel()
        return level == AuthorizationLevels.LOA2.code ||
                level == AuthorizationLevels.LOA3.code
    }

    /**
     * Records that a dialog was shown, using the "Popup" category and a modal_load flag of "1",
     * unlike trackButtonClick's click_to_action flag.
     */
    fun trackPopupView(eventName: String, pageName: String, modalName: String) {
        val params = mapOf(
            "modal_name" to modalName,
            "modal_load" to "1"
        )

        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            eventName,
            "Popup",
            pageName,
            myAccountTitle,
            params
        )
    }

    override fun onEvent(event: ScamShieldMyAccountPremiumEvent) {
        when (event) {
            ScamShieldMyAccountPremiumEvent.NavigateBack -> {
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
            }

            ScamShieldMyAccountPremiumEvent.OnPremiumActivationReceived -> {
                // Sets the activation type before the alert analytics and the snackbar, so the
                // screen state already reflects premium when the message appears.
                setState { it.copy(activationType = ActivationType.PREMIUM) }
                val params = mutableMapOf<String, String>()
                val snackBarTitle = "Your Account Has Been Updated"
                // The alert event is sent with an empty parameter map, so it carries only the
                // name, category, label and page.
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    snackBarTitle,
                    "Alert",
                    snackBarTitle,
                    myAccountTitle,
                    params
                )
                val disclaimerOne = languageService.getFormattedString(R.string.scamshield_premium_activated)
                val disclaimerTwo = languageService.getFormattedString(R.string.dpc_got_it)
                snackBarDelegate.showSnackBar(
                    message = disclaimerOne,
                    iconRes = R.drawable.ic_success_blue,
                    duration = SnackbarDuration.Short,
                    maxLines = 1,
                    actionText = disclaimerTwo,
                )
            }
            ScamShieldMyAccountPremiumEvent.OnTrialActivationReceived -> {
                setState { it.copy(activationType = ActivationType.TRIAL) }
            }
            // Clears the activation type first, so a returning screen does not re-show the
            // activation message. Then it closes this screen and routes to the basic screen, and
            // only after that records the "Got It" click.
            ScamShieldMyAccountPremiumEvent.OnNavigateToBasicAccountScreen -> {
                setState { it.copy(activationType = null) }
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
                navigationManager.navigateToRoute("scam_shield_my_account_basic_screen")
                trackButtonClick(
                    eventName = "Your Account Has Been Updated",
                    actionLabel = "Got It",
                    modalName = "Your Account Has Been Updated"
                )
            }
            is ScamShieldMyAccountPremiumEvent.LoginButtonClickEvent -> {
                trackButtonClick(
                    eventName = "Remove Scam Shield Premium Continue Login",
                    actionLabel = "Continue",
                    modalName = "Please Log In"
                )
                // asdkLaunched stays true for as long as the silent authentication runs; both the
                // success and the error callback reset it together with isLoading.
                setState { it.copy(isLoading = true, asdkLaunched = true) }
                // The Rx chain runs on the IO scheduler, and the subscription is added to
                // disposables so that onCleared stops it.
                disposables.add(
                    authServiceProvider.authenticateSilently().subscribeOn(Schedulers.io())
                        .subscribe({
                            setState { it.copy(isLoading = false, asdkLaunched = false) }
                            // The profile refresh is started without being awaited, so the loading
                            // flag is already false before the refreshed profile arrives.
                            GlobalScope.launch { authServiceProvider.refreshUserProfile() }
                        }, {
                            setState { it.copy(isLoading = false, asdkLaunched = false) }
                        })
                )
            }
            is ScamShieldMyAccountPremiumEvent.LoginDialogDismissEvent -> {
                trackButtonClick(
                    eventName = "Remove Scam Shield Premium Cancel Login",
                    actionLabel = "Cancel",
                    modalName = "Please Log In"
                )
            }
            is ScamShieldMyAccountPremiumEvent.OnDowngradeApiRequest -> {
                trackButtonClick(
                    eventName = "Remove Scam Shield Premium Downgrade",
                    actionLabel = "Downgrade",
                    modalName = "Remove Scam Shield Premium"
                )
                setState { it.copy(isLoading = true) }
                // The downgrade call suspends inside viewModelScope, so it is cancelled if the
                // ViewModel is cleared before the repository returns.
                viewModelScope.launch {
                    val result = scamShieldBFFRepository.setPremiumToBasic()
                    if (result is NetworkResult.Success) {
                        trackPopupView(
                            eventName = "Your Account Has Been Updated",
                            pageName = "Your Account Has Been Updated",
                            modalName = "Your Account Has Been Updated"
                        )
                        // The flag is a MutableState holder created once in createInitialState and
                        // carried by every copy, so setting its value inside the reducer is seen
                        // through the new state as well. Nothing in this class sets it back to
                        // false.
                        setState {
                            it.isDowngradeCompleteSuccessful.value = true
                            it.copy(isLoading = false)
                        }
                    } else {
                        setState {
                            // The same error flag is shared with the trial toggle, so the screen
                            // cannot tell from it which of the two requests failed.
                            it.isStateApiChangeError.value = true
                            it.copy(isLoading = false)
                        }
                    }
                }
            }
            is ScamShieldMyAccountPremiumEvent.DismissDowngradeDialog -> {
                trackButtonClick(
                    eventName = "Remove Scam Shield Premium Cancel",
                    actionLabel = "Cancel",
                    modalName = "Remove Scam Shield Premium"
                )
            }
            ScamShieldMyAccountPremiumEvent.OnToggleClick -> {
                setState { it.copy(isLoading = true) }
                viewModelScope.launch {
                    // The feature code and subscription type are fixed here; the request never
                    // depends on the current state.
                    val request = ScamBlockEnableData(featureCode = "CMGR_VMT", subscriptionType = "TRIAL")
                    val result = scamShieldBFFRepository.toggleTrial(request)
                    // On success only isTrialToggleSuccessful is raised; activationType and
                    // subscriptionType are left unchanged until something else refreshes them.
                    if (result is NetworkResult.Success) {
                        setState {
                            it.isTrialToggleSuccessful.value = true
                            it.copy(isLoading = false)
                        }
                    } else {
                        setState {
                            it.isStateApiChangeError.value = true
                            it.copy(isLoading = false)
                        }
                    }
                }
            }
            is ScamShieldMyAccountPremiumEvent.OnRemovePremiumClick -> {
                // Unlike trackButtonClick, this click carries sub_category instead of modal_name,
                // because the button sits on the settings page rather than in a dialog.
                val params =
                    mutableMapOf<String, String>("click_to_action" to "1", "sub_category" to "My Account Settings")
                val eventName= "Remove Scam Shield Premium"
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    eventName,
                    "Button Click",
                    eventName,
                    myAccountTitle,
                    params
                )
                // Records the confirmation dialog as shown straight after the click, so the two
                // events pair up as one request and its prompt.
                trackPopupView(
                    eventName = "Remove Scam Shield Premium Pending",
                    pageName = "Remove Scam Shield Premium",
                    modalName = "Remove Scam Shield Premium"
                )
            }
            is ScamShieldMyAccountPremiumEvent.ShowLoginPrompt -> {
                trackPopupView(
                    eventName = "Remove Scam Shield Premium Login Pending",
                    pageName = "Please Log In",
                    modalName = "Please Log In"
                )
            }
            // The trial-ending events that follow only send analytics; none of them changes state
            // or calls the repository.
            ScamShieldMyAccountPremiumEvent.DismissEndTrial -> {
                trackButtonClick(
                    eventName = "Continue Free Trial",
                    actionLabel = "No Continue Trial",
                    modalName = "Are You Sure You Want to End Your Trial Early?"
                )
            }
            ScamShieldMyAccountPremiumEvent.EndTrialEarly -> {
                trackPopupView(
                    eventName = "Pending Ending Free Trial Early",
                    pageName = "Are You Sure You Want to End Your Trial Early?",
                    modalName = "Are You Sure You Want to End Your Trial Early?"
                )
            }
            ScamShieldMyAccountPremiumEvent.TrialEnded -> {
                trackPopupView(
                    eventName = "User Have Ended Free Trial",
                    pageName = "You've Ended Your Trial",
                    modalName = "You've Ended Your Trial"
                )
            }
            ScamShieldMyAccountPremiumEvent.TrialEndedOkClick -> {
                // Unlike the other popup events, the page name here is the button text "OK" rather
                // than the dialog title.
                trackPopupView(
                    eventName = "Free Trial Ended Acknowledged",
                    pageName = "OK",
                    modalName = "You've Ended Your Trial"
                )
            }
            ScamShieldMyAccountPremiumEvent.YesEndTrial -> {
                trackButtonClick(
                    eventName = "Confirmed Ending Free Trial",
                    actionLabel = "Yes End trial",
                    modalName = "Are You Sure You Want to End Your Trial Early?"
                )
            }
        }
    }

    /**
     * Starts with isLoading true, so the screen shows loading from its first frame, before the
     * init requests have run. All three MutableState flags start false.
     */
    override fun createInitialState(): ScamShieldMyAccountPremiumState {
        return ScamShieldMyAccountPremiumState(
            isDowngradeCompleteSuccessful = mutableStateOf(false),
            isStateApiChangeError = mutableStateOf(false),
            isTrialToggleSuccessful = mutableStateOf(false),
            activationType = null,
            screenText = "",
            isLoading = true,
            subscriptionType = null,
            isSubscriptionActive = false,
            isBundledSubscription = false,
            isPAH = false,
            trialEligible = false,
            trialDaysLeft = null,
            asdkLaunched = false
        )
    }

    /**
     * Disposes the pending Rx subscription before the base class clears the rest; coroutines in
     * viewModelScope are cancelled by the framework.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
