/*
 * A text callback that discards every input it receives.
 */
package com.valsaro.feature.commerce.ui.addressdetails

private object E911AddressIgnoredInput : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
