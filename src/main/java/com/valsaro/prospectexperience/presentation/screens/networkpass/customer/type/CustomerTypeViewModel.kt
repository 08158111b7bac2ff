/*
 * Supplies the customer-type screen's state. On creation it starts collecting content from the use
 * case into state and sends one screen-view analytics call. State starts with null content until
 * the first emission arrives.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class CustomerTypeViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val networkPassContentUseCase: GetNetworkPassContentUseCase,
    val analyticsManager: NPAnalyticsManager
) : NetworkPassBaseViewModel<CustomerTypeEvent, CustomerTypeState>(
    analyticsHelper
) {

    init {
        viewModelScope.launch {
            // Each emission replaces the whole state with a new one that holds only the result.
            // Collection runs until viewModelScope is cancelled.
            networkPassContentUseCase.getCustomerTypeContent().collect { result ->
                updateState {
                    CustomerTypeState(
                        aemContent = result
                    )
                }
            }
        }
        // Runs once per ViewModel instance and does not wait for any content to arrive.
        analyticsManager.trackEsimAvailable(
            "Network Pass Check Your SIM Status",
            "Check Your SIM Status",
            "Screen"
        )
    }

    /**
     * Content stays null until the use case's first emission.
     */
    override fun createInitialState(): CustomerTypeState {
        return CustomerTypeState(
            aemContent = null
        )
    }
}
