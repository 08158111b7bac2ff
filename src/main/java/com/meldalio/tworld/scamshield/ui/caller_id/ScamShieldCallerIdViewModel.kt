/*
 * Backs the caller ID preferences screen: on creation it starts two concurrent repository
 * requests, one for the caller ID flag and subscription type and one for the caller name, and it
 * records a screen view. All results go into one immutable ScamShieldCallerIdState, which is
 * replaced through copy inside updateState. Screen events reach onEvent, which checks the
 * authorization level and then whether the user is a business customer before calling the enable
 * or disable request. The same handler also opens and closes the login and business dialogs and
 * sends analytics. Every request shares one isLoading flag, which each request sets before it
 * starts.
 */
package com.meldalio.tworld.scamshield.ui.caller_id

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshield.utils.getUserMsisdn
import com.meldalio.tworld.scamshieldinterface.models.model.callerid.CallerIdEnableData
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.utils.extension.isBusinessCustomer
import com.pelvimex.authenticator.utils.extension.isValidAuthorizationLevel
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * BaseViewModel is typed on the screen's event and state classes, and it seeds its state from
 * createInitialState.
 */
@HiltViewModel
class ScamShieldCallerIdViewModel @Inject constructor(
    application: Application,
    private val scamShieldRepository: IScamShieldRepository,
    mAnalyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val navigationManager: NavigationManager
) : BaseViewModel<ScamShieldCallerIdEvent, ScamShieldCallerIdState>(mAnalyticsHelper) {

    /**
     * Passed as the screen-name argument of every analytics event sent from onEvent.
     */
    val screenTitle: String = "Caller ID Preferences"

    override fun createInitialState(): ScamShieldCallerIdState {
        // The arguments are positional and follow the state constructor's field order, so
        // reordering those fields would silently change which field starts as null or as an empty
        // string.
        return ScamShieldCallerIdState(false, false, false, false, false, "", "", null, false, false, false)
    }

    init {
        // The auth level is stored once, at creation. The toggle handler does not use this stored
        // value; it reads the level again from the provider.
        updateState {
            it.copy(
                getAuthorizationLevel = authServiceProvider.getAuthLevel()
            )
        }

        // This launch and the next one run concurrently on viewModelScope and both write
        // isLoading, so the loading flag ends up as whichever showLoading call comes last.
        viewModelScope.launch {
            showLoading(true)
            when (val response = scamShieldRepository.getCombinedFeatureData()) {
                is NetworkResult.Success -> {
                    // If data or customerDetails is null, nothing is written to the state, and the
                    // toggle keeps its initial off value.
                    response.response.data?.let { apiResponse ->
                        apiResponse.customerDetails?.let { customerDetails ->
                            updateState {
                                it.copy(
                                    isCallerIdPrefOn = customerDetails.callerIdEnabled == true,
                                )
                            }
                            // A null subscriptionType skips both branches, so the state keeps its
                            // earlier subscription value.
                            customerDetails.subscriptionType?.let { subscription ->
                                // BASIC subscriptions are shown as FREE
                                if (customerDetails.subscriptionType == "BASIC") {
                                    updateState {
                                        it.copy(
                                            subscriptionType = "FREE"
                                        )
                                    }
                                } else {
                                    updateState {
                                        it.copy(
                                            subscriptionType = subscription
                                        )
                                    }
                                }
                            }

                            // The analytics segment gets the raw value, so "BASIC" stays "BASIC"
                            // here even though the screen shows "FREE". A missing value is stored
                            // as null.
                            ScamShieldAnalyticsUtil.customerSegment =
                                customerDetails.subscriptionType
                        }
                    }

                }

                else -> {
                    // Any result other than Success only clears the loading flag. No error is
                    // placed in the state.
                    showLoading(false)
                }
            }
        }

        viewModelScope.launch {
            showLoading(true)
            // The MSISDN is read from the auth provider at the moment the call is made.
            when (val response = scamShieldRepository.getCallerIdData(getUserMsisdn(authServiceProvider))) {
                is NetworkResult.Success -> {
                    response.response.data?.let { apiResponse ->
                        updateState {
                            it.copy(
                                callerName = apiResponse.callerName
                            )
                        }
                        showLoading(false)
                    }
                }

                else -> {
                    showLoading(false)
                }
            }
        }

        // This runs synchronously during init, so the screen view is recorded before either
        // request returns.
        ScamShieldAnalyticsUtil.sendEvent(
            mAnalyticsHelper, "Caller ID Preferences Screen", "Screen", "Caller ID Preferences", "Caller ID Preferences", mutableMapOf(
                "page_view" to "1", "sub_category" to "My Account Settings"
            )
        )

    }

    private fun showLoading(isLoading: Boolean) {
        updateState { state ->
            state.copy(
                isLoading = isLoading,
            )
        }
    }

    /**
     * Each branch only updates state, navigates or sends analytics. Network work is started in
     * coroutines and never blocks this call.
     */
    override fun onEvent(event: ScamShieldCallerIdEvent) {
        when (event) {

            is ScamShieldCallerIdEvent.NavigateBack -> {
                navigationManager.dispatchCommand(NavigationBase.closeScreen)
            }

            is ScamShieldCallerIdEvent.CallerIdPrefToggleChanged -> {
                // The level is read again on each toggle so that a login finished after creation
                // is taken into account.
                val isValidAuthLevel = isValidAuthorizationLevel(authServiceProvider.getAuthLevel())
                updateState {
                    it.copy(
                        isScamShieldUserAuthenticated = isValidAuthLevel
                    )
                }
                // This is the position the user asked for, not the stored isCallerIdPrefOn.
                val isChecked = event.isOn
                // The checks run in a fixed order: authorization first, then business customer,
                // then enable or disable. Unauthorized users and business customers never reach a
                // repository call.
                if (!isValidAuthLevel) {
                    updateState {
                        it.copy(
                            isScamShieldUserAuthenticated = false
                        )
                    }
                }
                else if (authServiceProvider.isBusinessCustomer()) {
                    // The flag stays true until a DismissTFBDialog event clears it.
                    updateState {
                        it.copy(
                            showTFBDialog = true
                        )
                    }
                } else if (isChecked) {
                    viewModelScope.launch {
                        showLoading(true)
                        // The subscription type comes from the event, not from the state loaded at
                        // startup.
                        val request = CallerIdEnableData(
                            featureCode = "CALLERID",
                            subscriptionType = event.subscriptionType
                        )
                        // isCallerIdPrefOn only becomes true on Success. On failure it keeps its
                        // old value, so the toggle goes back to where it was.
                        when (val response =
                            scamShieldRepository.getCallerIdEnableFeatureData(request)) {
                            is NetworkResult.Success -> {
                                updateState {
                                    it.copy(
                                        isCallerIdPrefOn = true,
                                    )
                                }
                                showLoading(false)
                            }

                            else -> {
                                showLoading(false)
                            }
                        }
                    }
                } else {
                    viewModelScope.launch {
                        showLoading(true)
                        // Unlike enable, the disable call takes no request body.
                        when (val response = scamShieldRepository.getCallerIdDisableFeatureData()) {
                            is NetworkResult.Success -> {
                                updateState {
                                    it.copy(
                                        isCallerIdPrefOn = false
                                    )
                                }
                                showLoading(false)
                            }

                            is NetworkResult.ApiError -> {
                                showLoading(false)
                            }

                            else -> {
                                showLoading(false)
                            }
                        }
                    }
                }
                // This is sent for every toggle, including toggles blocked by the auth or business
                // checks. It goes out before the launched request finishes, and the description
                // holds the requested position as a Boolean.
                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Incoming Caller Id Click",
                    "Toggle Click",
                    "Caller ID Preferences",
                    screenTitle,
                    mutableMapOf(
                        "click_to_action" to "1", "description" to isChecked
                    )
                )
            }

            is ScamShieldCallerIdEvent.ShowLoginPrompt -> {
                // The flag stays set until DismissLoginDialog clears it. InitiateAuthentication
                // does not reset it.
                updateState {
                    it.copy(
                        showLoginPrompt = true,
                    )
                }

                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Caller ID Preferences Login Pending",
                    "Popup",
                    "Please Log In",
                    screenTitle,
                    mutableMapOf(
                        "modal_name" to "Please Log In", "modal_load" to "1"
                    )
                )
            }

            is ScamShieldCallerIdEvent.InitiateAuthentication -> {

                // This hands the onboarding welcome route to the navigation manager to begin
                // login. When the user returns, the next toggle picks up the new auth level.
                navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())

                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Caller ID Preferences Continue Login",
                    "Button Click",
                    "Continue",
                    screenTitle,
                    mutableMapOf(
                        "click_to_action" to "1", "modal_name" to "Please Log In"
                    )
                )
            }

            is ScamShieldCallerIdEvent.DismissLoginDialog -> {
                // This closes the login prompt without changing the authentication state.
                updateState {
                    it.copy(
                        showLoginPrompt = false,
                    )
                }

                ScamShieldAnalyticsUtil.sendEvent(
                    analyticsHelper,
                    "Caller ID Preferences Cancel Login",
                    "Button Click",
                    "Cancel",
                    screenTitle,
                    mutableMapOf(
                        "click_to_action" to "1", "modal_name" to "Please Log In"
                    )
                )
            }

            is ScamShieldCallerIdEvent.DismissTFBDialog -> {
                // This is the only dialog dismissal in onEvent that sends no analytics event.
                updateState {
                    it.copy(
                        showTFBDialog = false,
                    )
                }
            }
        }
    }
}
