/*
 * Holds the debug landing screen state, fills it from two sources at creation, and turns UI events
 * into state changes or save and reset jobs. At creation one coroutine streams the stored carrier,
 * eligibility bypass and MSISDN into the state. Another coroutine reads trial and debug facts once
 * on the IO dispatcher. Most events become small reducer objects passed to updateState. Save and
 * reset run as coroutines in viewModelScope, each given this model and the event's Context.
 */
package com.valsaro.debug.presentation.screens.landing

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.debug.domain.usecase.GetLocalStorageUseCase
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import com.valsaro.prospectexperience.shared.usecase.GetSharedClientFacts
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Hilt injects the dependencies; localStorageUseCase is public because the save and reset
 * coroutines use its repository directly.
 */
@HiltViewModel
class DebugLandingScreenViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val localStorageUseCase: GetLocalStorageUseCase,
    val debugUseCase: GetDebugUseCase,
    val getSharedClientFacts: GetSharedClientFacts,
) : BaseViewModel<DebugLandingEvent, DebugLandingScreenState>(analyticsHelper) {


    init {
        // Keeps the stored carrier, eligibility bypass and MSISDN in sync with the screen state
        viewModelScope.launch {
            // zip pairs emissions one for one, so a new state comes only after all three flows
            // have emitted again; a change to one stored value waits until the others emit too.
            // The result nests as ((eligibility, carrier), msisdn).
            localStorageUseCase.observeBypassEligibility()
                .zip(localStorageUseCase.observeSelectedCarrier()) { a, b -> a to b }
                .zip(localStorageUseCase.observeMsisdn()) { a, b -> a to b }
                .collect { (carrierCompose, storedMsisdn) ->
                 val msisdn = storedMsisdn ?: ""
                 // A missing stored carrier becomes index 0 and a missing MSISDN becomes an empty
                 // string; the eligibility bypass is passed on as is, null included.
                 val carrier = carrierCompose.second ?: 0
                    val bypassEligibility = carrierCompose.first

                updateState { state ->
                    state.copy(
                        dropdownMenuState = state.dropdownMenuState.copy(
                            selectedIndex =carrier,

                            ),
                        bypassEligibilityCheck = bypassEligibility,
                        msisdn = state.msisdn.withValue(msisdn),
                    )
                }
            }
        }
        // These values are read once and are not refreshed when storage changes later, unlike the
        // flows above.
        viewModelScope.launch(Dispatchers.IO) {
            val enablerEligID = getSharedClientFacts.getEligibilityId()
            val trialMsisdn = getSharedClientFacts.localRepository.getTrialTmoMsisdn()
            val oderId = getSharedClientFacts.localRepository.getTrialOrderId()
            val trialRegistrationError = getSharedClientFacts.localRepository.getTrialError()

            val debugTrialMsisdnCheck = debugUseCase.isDebugTrialMsisdnCheckEnabled()
            val debugCarrierCheck = debugUseCase.getSelectedByPassCarrier()
            val isNewTrialCustomer = getSharedClientFacts.localRepository.isNewTrialCustomer()
            // Reads the same keys that ApplySettingsCoroutine writes for the MSISDN and the
            // eligibility ID.
            val debugMsisdn = debugUseCase.debugLocalRepository.getString(
                "network_pass_debug_msisdn"
            )
            val debugEligibilityID =   debugUseCase.debugLocalRepository.getString(
                "network_pass_debug_bypass_eligibility"
            )

            // This block and the collector above set different fields: the collector sets msisdn,
            // the selected index and the eligibility bypass, while this block sets debugMsisdn,
            // the eligibility text field and the trial facts.
            updateState {
                it.copy(
                    bypassCarrierCheck = debugCarrierCheck,
                    bypassTrialMsisdnCheck = debugTrialMsisdnCheck,
                    eligibilityIdState =  it.eligibilityIdState.withValue( debugEligibilityID ?: ""),
                    eligibilityId = enablerEligID,
                    trialMsisdn = trialMsisdn,
                    trialError = trialRegistrationError,
                    orderId = oderId,
                    debugMsisdn = debugMsisdn,
                    isNewTrialCustomer = isNewTrialCustomer
                )
            }
        }
    }

    /**
     * Starts from defaults; the real values arrive later from the init coroutines.
     */
    override fun createInitialState(): DebugLandingScreenState = DebugLandingScreenState()

    /**
     * OnValueChanged changes nothing. Every save or reset event launches its own coroutine.
     */
    override fun onEvent(event: DebugLandingEvent) {
        when (event) {
            is DebugLandingEvent.OnCarrierSelected -> updateState(CarrierSelectedUpdate(event.carrierIndex))
            DebugLandingEvent.OnDismissRequest -> updateState(CollapseDropdownUpdate)
            is DebugLandingEvent.OnValueChanged -> Unit
            is DebugLandingEvent.OnExpandStatus -> updateState(ToggleExpandedUpdate(event.expanded))
            is DebugLandingEvent.ToggleEligibilityCheck -> updateState(EligibilityCheckToggleUpdate(event.enabled))
            is DebugLandingEvent.ToggleCarrierCheck -> updateState(ToggleCarrierCheckUpdate(event))
            is DebugLandingEvent.ToggleTrialMsisdnCheck -> updateState(ToggleTrialMsisdnUpdate(event))
            is DebugLandingEvent.OnEligibilityIdChanged -> updateState(EligibilityIdChangedUpdate(event))
            is DebugLandingEvent.OnMsisdnChanged -> updateState(MsisdnUpdate(event.msisdn))
            is DebugLandingEvent.OnSaveDebugSettings ->
                viewModelScope.launch { ApplySettingsCoroutine(this@DebugLandingScreenViewModel, event.context).run() }
            is DebugLandingEvent.OnResetDebugSettings ->
                viewModelScope.launch { ResetSettingsCoroutine(this@DebugLandingScreenViewModel, event.context).run() }
        }
    }
}
