/*
 * Pushes the Samsung eSIM instruction route, and SamsungInstructionNavOptions removes network_pass
 * and every entry above it before the push.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavController

class NetworkPassSplashNavigateToSamsungInstruction(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG",
            SamsungInstructionNavOptions
        )
    }

}
