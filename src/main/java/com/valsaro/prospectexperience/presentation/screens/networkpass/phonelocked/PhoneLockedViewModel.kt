/*
 * Holds the phone-locked screen's state. On creation it starts collecting the network-pass eSIM
 * error content and copies its locked-phone part into the state, while onEvent sets bottom-sheet
 * visibility. Both updates rebuild the state from the current one, so neither overwrites the
 * other's field.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.phonelocked

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.usecase.GetCommonUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class PhoneLockedViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val contentUseCase: GetNetworkPassContentUseCase,
    private val commonUseCase: GetCommonUseCase
) : NetworkPassBaseViewModel<PhoneLockedEvent, PhoneLockedState>(analyticsHelper) {
    init {
        // get the phone locked content from AEM
        viewModelScope.launch {
            // Runs for the view model's lifetime in viewModelScope; each emission replaces content
            // but keeps whatever showBottomSheet was last set.
            contentUseCase.getNPESimErrorsContent().collect { esimError ->
                updateState { state ->
                    PhoneLockedState(
                        content = esimError.lockedPhoneError,
                        showBottomSheet = state.showBottomSheet
                    )
                }
            }
        }
    }

    override fun createInitialState() = PhoneLockedState(
        content = null,
        showBottomSheet = false
    )

    override fun onEvent(event: PhoneLockedEvent) {
        // Only OnToggleSheet changes state here; any other event leaves it as is.
        if (event is PhoneLockedEvent.OnToggleSheet) {
            updateState { state ->
                PhoneLockedState(
                    content = state.content,
                    showBottomSheet = event.visible
                )
            }
        }
    }
}
