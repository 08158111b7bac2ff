/*
 * A second stateless singleton that ignores its string argument, usable wherever a do-nothing
 * handler is needed.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal object AddressDetailNoOpStringSecondLambda : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
