/*
 * Turns an incomplete-info flag into a view-model call. True launches
 * tradeInIncompleteInfoPopUpFirst, false launches tradeInIncompleteInfoPopUpSecond, and each
 * receives the screen name.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TradeInIncompleteInfoPopUpHandler(
    private val viewModel: TradeInWidgetViewModel,
    private val screenName: String
) : (Boolean) -> Unit by { isIncomplete ->
    when {
        isIncomplete -> {
            // Launching in viewModelScope lets the handler return at once, and the work is
            // cancelled when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.tradeInIncompleteInfoPopUpFirst(screenName)
            }
        }
        !isIncomplete -> {
            viewModel.viewModelScope.launch {
                viewModel.tradeInIncompleteInfoPopUpSecond(screenName)
            }
        }
    }
}
