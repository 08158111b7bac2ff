/*
 * Forwards a chosen ShippingOption to the event callback, wrapped in OnShippingSelectedOption.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import com.valsaro.feature.commerceinterface.models.ShippingOption

@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal class ShippingOptionSelectedAction(
    private val onEvent: (AddressDetailsEvent) -> Unit
) : (
    @JvmSuppressWildcards ShippingOption
) -> @JvmSuppressWildcards Unit {
    /**
     * The option is passed on unchanged; this action makes no check against the current selection.
     */
    override fun invoke(shippingOption: ShippingOption) = onEvent(AddressDetailsEvent.OnShippingSelectedOption(shippingOption))
}
