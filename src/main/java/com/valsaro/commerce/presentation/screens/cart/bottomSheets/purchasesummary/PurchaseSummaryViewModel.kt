/*
 * Provides the Hilt-injected view model for the purchase summary sheet, typed on
 * PurchaseSummaryEvent and PurchaseSummaryState.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PurchaseSummaryViewModel @Inject constructor(analyticsHelper:IAnalyticsHelper): BaseViewModel<PurchaseSummaryEvent, PurchaseSummaryState >(analyticsHelper){
        /**
         * Gives BaseViewModel its starting state, a default-constructed PurchaseSummaryState.
         */
        override fun createInitialState(): PurchaseSummaryState {
        return PurchaseSummaryState()
    }
}
