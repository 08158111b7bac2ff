/*
 * Returns a handler that sends OnOpenCloseShippingOptionsBS(true) through onEvent, ignoring its
 * String argument.
 */
package com.valsaro.feature.commerce.ui.revieworder

internal fun ShippingOptionSheetOpen(
    onEvent: (ReviewOrderEvent) -> Unit,
): (String) -> Unit =
    {
        onEvent(ReviewOrderEvent.OnOpenCloseShippingOptionsBS(true))
    }
