/*
 * Loads the unlock-phone bottom sheet content into state and records an analytics event when it
 * arrives. createInitialState returns a loading state. The init block collects the use case's
 * unLockMyPhoneBottomSheet flow in viewModelScope, so collection ends when the view model is
 * cleared. Each emission stores the content, clears isLoading and then sends one tracking event.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class UnLockBottomSheetViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val getNetworkPassContentUseCase: GetNetworkPassContentUseCase,
    private val analyticsManager: NPAnalyticsManager,
) : NetworkPassBaseViewModel<UnLockBottomSheetEvent, UnlockBottomSheetState>(analyticsHelper) {

    init {
        viewModelScope.launch {
            // Runs once for every emitted value, so a flow that emits twice updates state and
            // fires the analytics event twice.
            getNetworkPassContentUseCase.unLockMyPhoneBottomSheet().collect {
                val newState = UnlockBottomSheetState(isLoading = false, unBSContent = it)
                // unBSContent and isLoading come from newState. fullScreenErrorState keeps
                // its current value.
                updateState {
                    copy(
                        unBSContent = newState.unBSContent,
                        isLoading = newState.isLoading,
                        fullScreenErrorState = this.fullScreenErrorState
                    )
                }
                // Sent after the state update, once per emission.
                analyticsManager.trackEvent(
                    eventName = "Get Details To Unlock Phone",
                    action = "Popup",
                    label = "How Do I Unlock My Phone",
                    pageView = "1",
                    screenName = "Error",
                    modalName = "How Do I Unlock My Phone"
                )
            }
        }
    }

    /**
     * isLoading stays true until the collector handles its first emission.
     */
    override fun createInitialState(): UnlockBottomSheetState {
        return UnlockBottomSheetState(isLoading = true)
    }

}
