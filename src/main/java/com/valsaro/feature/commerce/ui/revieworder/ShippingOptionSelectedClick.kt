/*
 * Returns a handler that wraps the chosen ShippingOption in OnShippingSelectedOption and sends it
 * through onEvent.
 */
package com.valsaro.feature.commerce.ui.revieworder

import com.valsaro.feature.commerceinterface.models.ShippingOption

internal fun ShippingOptionSelectedClick(
    onEvent: (ReviewOrderEvent) -> Unit,
): (ShippingOption) -> Unit =
    { shippingOption ->
        onEvent(ReviewOrderEvent.OnShippingSelectedOption(shippingOption))
    }
