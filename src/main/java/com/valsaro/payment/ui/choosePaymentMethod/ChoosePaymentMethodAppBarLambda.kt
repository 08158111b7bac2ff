/*
 * Composable app bar lambda that draws a back-and-title bar, taking its title from the held
 * choose-payment-method state each time it is invoked.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

class ChoosePaymentMethodAppBarLambda(
    private val choosePaymentMethodState: ChoosePaymentMethodState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TWBackTitleAppBar(
            title = choosePaymentMethodState.appBarTitle,
            backIconLayoutId = "me_user_profile_button_back",
        )
    }
}
