/*
 * Returns a no-argument handler that sends OnOpenCloseShippingOptionsBS(false) through onEvent.
 */
package com.valsaro.feature.commerce.ui.revieworder

internal fun ShippingOptionSheetDismiss(
    onEvent: (ReviewOrderEvent) -> Unit,
): () -> Unit =
    {
        onEvent(ReviewOrderEvent.OnOpenCloseShippingOptionsBS(false))
    }
