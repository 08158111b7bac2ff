/*
 * Supplies the phone-lock-status screen's state. On creation it collects unlock-check content into
 * state and sends one lock-status analytics call. State starts with null content.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.usecase.GetCommonUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt supplies every constructor dependency, and analyticsHelper is passed only to the base
 * class.
 */
@HiltViewModel
class PhoneLockStatusViewModel @Inject constructor(
        analyticsHelper: IAnalyticsHelper,
        val networkPassContentUseCase: GetNetworkPassContentUseCase,
        val getCommonUseCase: GetCommonUseCase,
        val analyticsManager: NPAnalyticsManager,
        val languageService: LanguageService
) : NetworkPassBaseViewModel<PhoneLockStatusEvent, PhoneLockStatusState>(analyticsHelper) {

    init {
        viewModelScope.launch {
            // Each emission is copied into the current state. Collection lasts until
            // viewModelScope is cancelled.
            networkPassContentUseCase.getUnlockPhoneDeclarationContent().collect {
                updateState { state ->
                    state.copy(
                        aemContent = it
                    )
                }
            }
        }
        // Sent once on creation, so content may not have arrived yet. The last argument is passed
        // as null.
        analyticsManager.trackPhoneLockStatus(
                "Android Phone Lock Status",
                "Check Your SIM Status",
                "1",
                null
        )
    }

    /**
     * The screen has no content until the use case's first emission.
     */
    override fun createInitialState(): PhoneLockStatusState {
        return PhoneLockStatusState(
                aemContent = null

        )
    }
}
