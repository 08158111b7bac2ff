/*
 * Stateless singleton callback that accepts a string and does nothing, for slots that require a
 * handler.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal object AddressDetailNoOpStringLambda : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
