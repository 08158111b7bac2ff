/*
 * Calls CardContainer inside the given row's scope, so a caller that holds a RowScope as a value
 * rather than as a receiver can render it.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun CardContainerRecompose(
    rowScope: RowScope,
    isEnabled: Boolean,
    buttonText: String,
    buttonIcon: Int,
    click: () -> Unit,
) {
    with(rowScope) { CardContainer(isEnabled, buttonText, buttonIcon, click) }
}
