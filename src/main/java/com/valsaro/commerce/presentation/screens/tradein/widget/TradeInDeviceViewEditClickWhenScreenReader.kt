/*
 * Runs the edit callback only if isScreenReaderEnabled(context) is true at the moment of
 * invocation; otherwise it does nothing.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import android.content.Context

class TradeInDeviceViewEditClickWhenScreenReader(
    private val context: Context,
    private val onEditButtonClick: () -> Unit
) : () -> Unit by {
    if (isScreenReaderEnabled(context)) {
        onEditButtonClick()
    }
}
