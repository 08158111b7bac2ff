/*
 * On a resume event, and only when the state's isRefresh flag is set, clears accessories,
 * refreshes, resets trade-in status and requests the product detail again.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.lifecycle.Lifecycle

import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

import kotlinx.coroutines.flow.update

class ProductDetailRefreshEffect(
    private val lifecycleEvent : Lifecycle.Event,
    private val viewModel: ProductDetailViewModel
){
    fun onLifecycleEvent(){
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            if (viewModel.state.value.isRefresh){
                viewModel.clearSelectedAccessories()
                viewModel.refresh()
                viewModel.tradeInStatus.update {
                    TradeInStatus.DEFAULT
                }
                viewModel.onEvent(ProductDetailEvent.GetProductDetail)
                // This is set last, after the reload event is sent; the screen body passes this
                // flag to the content as refreshTradeInData.
                viewModel.isInitialized = true
            }
        }
    }
}
