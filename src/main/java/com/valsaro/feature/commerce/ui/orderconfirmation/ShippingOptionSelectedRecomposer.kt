/*
 * Re-invokes ShippingOptionSelected with the captured state when Compose restarts the scope.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Lambda class for composable recomposition scope capture.
 */
@Suppress("FunctionName")
internal class ShippingOptionSelectedRecomposer(
    private val `$state`: OrderConfirmationState,
    private val `$$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The saved flags, with bit 0 set and passed through updateChangedFlags, become the $changed
     * of the repeated call.
     */
    override fun invoke(composer: Composer?, composerChanged: Int) = ShippingOptionSelected(
        state = `$state`,
        composer = composer,
        `$changed` = updateChangedFlags(`$$changed` or 1),
    )
}
