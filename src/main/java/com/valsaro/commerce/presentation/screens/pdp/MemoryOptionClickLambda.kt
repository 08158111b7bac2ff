/*
 * Binds one memory option to the change callback, giving a no-argument click handler that reports
 * that same option each time it is invoked.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice

class MemoryOptionClickLambda(private val onMemoryOptionChange: (MemoryWithPrice) -> Unit, private val memoryWithPrice: MemoryWithPrice) : () -> Unit {
    override fun invoke() {
        onMemoryOptionChange(memoryWithPrice)
    }
}
