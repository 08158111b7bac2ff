package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

/**
 * Stateless object, so the same callback instance is reused on every recomposition.
 */
internal object AddressDropdownMenuExpandedChanged : (Boolean) -> Unit {
    // Expanded-state changes are ignored here
    override fun invoke(expanded: Boolean) {}
}
