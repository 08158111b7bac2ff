/*
 * Gives a content type for each index, always null, but still reads items so an out-of-range index
 * throws.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.valsaro.commerce.domain.model.tradein.TradeInDevice

class TradeInItemsContentTypeLambda(
    private val items: List<TradeInDevice>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // No content type is provided
        return null
    }
}
