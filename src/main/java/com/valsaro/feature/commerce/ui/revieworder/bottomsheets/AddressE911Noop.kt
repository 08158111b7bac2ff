package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

/**
 * Callback that accepts a Boolean and discards it.
 */
internal object AddressE911Noop : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        // Intentionally ignores the value.
    }
}
