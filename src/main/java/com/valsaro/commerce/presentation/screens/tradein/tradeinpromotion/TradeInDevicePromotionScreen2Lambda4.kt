/*
 * Accepts a boolean and does nothing with it.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import kotlin.jvm.functions.Function1

internal object TradeInDevicePromotionScreen2Lambda4 : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // No-op
    }
}
