/*
 * Wraps ScamShieldMyAccountPremiumScreen as a composable function object taking a Composer and
 * change flags, and forwards its stored handler, argument bundle, state and view model as the
 * screen's parameters on each invocation.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ScamShieldMyAccountPremiumScreenUpdate(
    private val handleAction: (ScamShieldMyAccountPremiumEvent) -> Unit,
    private val args: Bundle,
    private val uiState: ScamShieldMyAccountPremiumState,
    private val viewModel: ScamShieldMyAccountPremiumViewModel
) :
    @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        ScamShieldMyAccountPremiumScreen(
            handleAction = handleAction,
            bundle = args,
            uiState = uiState,
            viewModel = viewModel
        )
    }
}
