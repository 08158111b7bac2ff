/*
 * Holds the arguments of one TradeInInfoView call so that it can be run again with the same
 * modifier, label, device and IMEI text.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class TradeInInfoViewLambda(
    val modifier: Modifier,
    val tradeInLabel: String,
    val tradeInDevice: String,
    val deviceImei: String,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    // Re-runs TradeInInfoView when its recompose scope is invalidated.
    override fun invoke(composer: Composer?, force: Int) {
        // With changed = 4, changed or 1 gives 5; the force argument is ignored.
        TradeInInfoView(modifier, tradeInLabel, tradeInDevice, deviceImei, composer, updateChangedFlags(changed or 1))
    }
}
