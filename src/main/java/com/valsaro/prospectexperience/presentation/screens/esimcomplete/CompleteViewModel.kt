/*
 * Drives the Network Pass confirmation step. On creation it sends an analytics event, streams the
 * completed-screen content into state, and deletes the trial order id before saving a new trial
 * customer. An authentication event starts up to three polling rounds that combine the
 * authorization level with the network authentication result. A positive result caches the user
 * profile, flags the home widget for refresh and navigates to the scorecard. Errors, a missing
 * profile or a negative last round navigate home, and setLoading tracks each stage.
 */
package com.valsaro.prospectexperience.presentation.screens.esimcomplete

import androidx.lifecycle.viewModelScope
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.DeleteTrialOrderIdUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.SaveNewTrialCustomerUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.GetAuthorizationLevelUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.GetAuthorizationLevelsUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.GetInitiateNetworkAuthenticationUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.GetUserProfileUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.SetCacheUserProfileUseCase
import com.valsaro.prospectexperience.domain.utils.extensions.toData
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import com.valsaro.prospectexperience.shared.usecase.RefreshNetworkPassHomeWidgetUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CompleteViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val networkPassContentUseCase: GetNetworkPassContentUseCase,
    private val npAnalyticsManager: NPAnalyticsManager,
    private val initiateNetworkAuthenticationUseCase: GetInitiateNetworkAuthenticationUseCase,
    private val authorizationLevelUseCase: GetAuthorizationLevelUseCase,
    private val authorizationLevelsUseCase: GetAuthorizationLevelsUseCase,
    private val userProfileUseCase: GetUserProfileUseCase,
    private val setCacheUserProfileUseCase: SetCacheUserProfileUseCase,
    private val saveNewTrialCustomerUseCase: SaveNewTrialCustomerUseCase,
    private val deleteTrialOrderIdUseCase: DeleteTrialOrderIdUseCase,
) : NetworkPassBaseViewModel<CompleteEvent, CompleteNetworkPassState>(analyticsHelper) {

    init {
        npAnalyticsManager.trackAttributes(
            "Network Pass Setup Confirmed",
            linkedMapOf(
                "action" to "Screen",
                "label" to "Network Pass Confirmed",
                "channel" to "Network Pass",
                "screen_name" to "Confirmation",
                "sub_category" to "Sign Up",
                "sub_section" to "Sign Up",
                "event_version" to 2,
                "page_view" to "1",
                "self_service_name" to "Network Pass Sign Up",
                "self_service_complete" to "1"
            )
        )
        // Each emitted content value replaces cmsContent, so the state follows the content flow
        // for the life of viewModelScope.
        viewModelScope.launch {
            networkPassContentUseCase.getCompletedScreenContent().collect {
                updateState { state ->
                    state.copy(
                        cmsContent = it,
                    )
                }
            }
        }
        // Both calls share one coroutine, so the trial order id is deleted before the new trial
        // customer transaction is saved, without waiting on the content collection above.
        viewModelScope.launch {
            deleteTrialOrderIdUseCase.deleteTrialOrderId()
            saveNewTrialCustomerUseCase.saveNewTrialCustomerTransaction(true)
        }
    }

    override fun createInitialState(): CompleteNetworkPassState {
        return CompleteNetworkPassState()
    }

    /**
     * Only OnInitiateNetworkAuthentication is handled, and any other event is ignored.
     */
    override fun handleEvent(event: CompleteEvent) {
        if (event is CompleteEvent.OnInitiateNetworkAuthentication) {
            initiateNetworkAuthentication(event.navigateHome, event.navigateScorecard)
        }
    }

    fun setLoading(loading: Boolean) {
        updateState { state ->
            state.copy(
                onLoading = loading
            )
        }
    }

    // Tries up to three times; a successful result loads the user profile and cancels the remaining attempts.
    fun initiateNetworkAuthentication(
        navigateHome: () -> Unit,
        navigateScorecard: () -> Unit
    ) {
        viewModelScope.launch {
            // Each round, with attempt 0, 1 and 2, asks for a new authentication flow.
            for (attempt in 0 until 3) {
                val initiateNetworkAuthenticationFlow =
                    initiateNetworkAuthenticationUseCase.initiateNetworkAuthentication()
                authorizationLevelUseCase.getAuthorizationLevel().zip(
                    initiateNetworkAuthenticationFlow
                ) { authLeve: String, isServerResponse: Boolean ->
                    Pair(isServerResponse, authLeve)
                }.flatMapConcat {
                    // The pair counts as authenticated when the server response is true or the
                    // level equals the MSISDN-only code, so (false, MSISDN_ONLY.code) gives true.
                    flowOf(it.first || it.second == AuthorizationLevels.MSISDN_ONLY.code)
                }.distinctUntilChanged().retryWhen { cause, attempt ->
                    delay(5000)
                    cause is Exception && attempt < 3
                }.catch { exception ->
                    navigateHome()
                    Timber.e(exception)
                    // Throwing a CancellationException ends the launched coroutine, so no later
                    // round runs after navigating home.
                    throw CancellationException("Navigated home, no need to repeat")
                }.onCompletion { exception ->
                    if (exception != null) setLoading(false)
                    else setLoading(attempt < 2)
                }.collect {
                    // A false result waits five seconds before the next round on attempts 0 and 1,
                    // and navigates home on attempt 2.
                    if (!it) {
                        if (attempt < 2)
                            delay(5000)
                        else
                            navigateHome()
                    } else {
                        setLoading(false)
                        setLoading(true)
                        // This coroutine is launched in viewModelScope rather than as a child of
                        // the polling coroutine, so the cancel below does not stop the profile
                        // load.
                        viewModelScope.launch {
                            userProfileUseCase.getUserProfile().toData().flatMapConcat {
                                // A null profile throws, and the catch below turns that into
                                // navigation home.
                                it?.let { profile ->
                                    setCacheUserProfileUseCase.setCacheUserProfile(
                                        profile
                                    )
                                } ?: throw NullPointerException("No user profile found")
                            }
                                .catch { navigateHome() }
                                .onCompletion { setLoading(false) }
                                .collect {
                                    // The refresh flag is set only after the profile has been
                                    // cached, just before navigating to the scorecard.
                                    RefreshNetworkPassHomeWidgetUseCase.refreshNeeded = true
                                    navigateScorecard()
                                }
                        }
                        // Cancels the polling coroutine, which ends the loop so no further rounds
                        // start.
                        cancel("Successful call, no need to repeat")
                    }
                }
            }
        }
    }
}
