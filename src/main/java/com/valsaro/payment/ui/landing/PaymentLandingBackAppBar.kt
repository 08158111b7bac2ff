package com.valsaro.payment.ui.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

/**
 * Reads landingState.value during composition, so a title change recomposes the bar; back presses
 * only log.
 */
internal class PaymentLandingBackAppBar(
    private val landingState: State<LandingState>,
    private val viewModel: PaymentSharedViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TWBackTitleAppBar(
            title = landingState.value.screenTitle,
            layoutId = "me_user_profile_button_back",
            showZeroBackButton = true,
            onBackPressed = PaymentLandingBackAction(viewModel)
        )
    }
}
