/*
 * Returns a handler that sends OnOpenCloseShippingAddressBS(true) through onEvent; the String
 * argument it receives is ignored.
 */
package com.valsaro.feature.commerce.ui.revieworder

internal fun ShippingDetailAddressClick(
    onEvent: (ReviewOrderEvent) -> Unit,
): (String) -> Unit =
    {
        onEvent(
            ReviewOrderEvent.OnOpenCloseShippingAddressBS(
                true,
            ),
        )
    }
