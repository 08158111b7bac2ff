/*
 * Loads the selected store when the view model is created and exposes it as HowTradeInWorksState
 * through BaseViewModel. The state starts with no store and the shimmer on. The init block then
 * collects the use case's flow, and each non-null success or any error replaces the state with the
 * shimmer off.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.usecase.cart.GetSelectedStoreUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class HowTradeInWorksViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val getSelectedStoreUseCase: GetSelectedStoreUseCase
) : BaseViewModel<HowTradeInWorksEvent, HowTradeInWorksState>(
    analyticsHelper = analyticsHelper
) {
    init {
        viewModelScope.launch {
            // collectLatest cancels handling of an earlier emission once a newer one arrives, so
            // only the latest result shapes the state.
            getSelectedStoreUseCase().collectLatest {
                it.onSuccess {
                    // A successful but null store is ignored, so the state keeps its previous
                    // value, which is the initial shimmer state if nothing has loaded yet.
                    it?.let { storeData ->
                        updateState {
                            HowTradeInWorksState(
                                storeData = storeData,
                                isShimmer = false
                            )
                        }
                    }
                }

                it.onError {
                    // The shimmer is cleared even on failure, and storeData is copied from this
                    // lambda's it instead of being reset to null.
                    updateState {
                        HowTradeInWorksState(
                            storeData = it.storeData,
                            isShimmer = false
                        )
                    }
                    when (it) {
                        is DataResult.Error.GeneralError -> {}
                        is DataResult.Error.NetworkError -> {}
                        is DataResult.Error.ServerError -> {}
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Initial state shows the shimmer with no store until the first emission above replaces it.
     */
    override fun createInitialState(): HowTradeInWorksState {
        return HowTradeInWorksState(
            storeData = null,
            isShimmer = true
        )
    }
}
