/*
 * Returns a no-argument handler that sends OnUpdateShippingAddress through onEvent.
 */
package com.valsaro.feature.commerce.ui.revieworder

internal fun ShippingOptionUpdateAddressClick(
    onEvent: (ReviewOrderEvent) -> Unit,
): () -> Unit =
    {
        onEvent(ReviewOrderEvent.OnUpdateShippingAddress)
    }
