/*
 * A selection callback that ignores every value it is given.
 */
package com.valsaro.feature.commerce.ui.addressdetails

private object E911AddressIgnoredSelection : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
