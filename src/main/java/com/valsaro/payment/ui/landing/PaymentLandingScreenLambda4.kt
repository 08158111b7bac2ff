package com.valsaro.payment.ui.landing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls PaymentLandingScreen again with the captured arguments.
 */
internal class PaymentLandingScreenLambda4(
    private val viewModel: PaymentSharedViewModel?, 
    private val uiState: PaymentSharedState?, 
    private val landingViewModel: LandingViewModel?, 
    private val changed: Int, 
    private val default: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int) {
        // The incoming `changed` is ignored; the captured value is passed with its lowest bit set.
        // `default` is passed unchanged.
        PaymentLandingScreen(this.viewModel, this.uiState, this.landingViewModel, composer, updateChangedFlags(this.changed or 1), default);
    }
}
