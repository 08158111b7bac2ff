package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController

/** Navigates to availability confirmation from the Pixel eSIM instruction screen. */
internal class ESimInstructionPixelContinue(
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * No pop options, so this instruction screen stays under the confirmation screen.
     */
    override fun invoke() {
        navController.navigate("NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM")
    }
}
