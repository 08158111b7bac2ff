/*
 * A no-op four-argument callback; the strings and flag it receives are discarded.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal object PromotionSectionEventLogger : Function4<String, String, String, Boolean, Unit> {
    override fun invoke(p1: String, p2: String, p3: String, p4: Boolean) {
        // Intentionally does nothing.
    }
}
