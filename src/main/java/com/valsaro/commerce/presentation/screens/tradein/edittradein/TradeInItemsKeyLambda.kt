/*
 * Adapts an (index, device) key function to an index-only one, so index 1 gives key(1, items[1]).
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.valsaro.commerce.domain.model.tradein.TradeInDevice

class TradeInItemsKeyLambda(
    private val key: (Int, TradeInDevice) -> Any,
    private val items: List<TradeInDevice>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
