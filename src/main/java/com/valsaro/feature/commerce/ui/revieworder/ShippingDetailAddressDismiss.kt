/*
 * Returns a no-argument handler that sends OnOpenCloseShippingAddressBS(false) through onEvent,
 * the counterpart of ShippingDetailAddressClick.
 */
package com.valsaro.feature.commerce.ui.revieworder

internal fun ShippingDetailAddressDismiss(
    onEvent: (ReviewOrderEvent) -> Unit,
): () -> Unit =
    {
        onEvent(
            ReviewOrderEvent.OnOpenCloseShippingAddressBS(
                false,
            ),
        )
    }
