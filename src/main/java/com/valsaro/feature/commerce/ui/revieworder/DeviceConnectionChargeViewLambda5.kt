/*
 * Restarts DeviceConnectionChargeView with its captured state, language service and event callback
 * when Compose calls this recomposition callback.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class DeviceConnectionChargeViewLambda5(
    private val state: ReviewOrderState,
    private val languageService: LanguageService,
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The incoming flags are unused; the stored changed bits, low bit set, pass through
        // updateChangedFlags, followed by the composer and captured values in parameter order.
        DeviceConnectionChargeView(
            updateChangedFlags(changed or 1),
            composer,
            languageService,
            state,
            onEvent
        )
    }
}
