/*
 * Navigates to an eSIM instruction route chosen by the device manufacturer.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavHostController
import com.valsaro.prospectexperience.presentation.utils.NPBuildConfig

internal class PhoneLockStatusEsimInstruction(
    private val navController: NavHostController
) : (() -> Unit) {

    override fun invoke() {
        // The comparison ignores case, so "Google" opens the Pixel route; any other manufacturer
        // opens the Samsung route.
        if (NPBuildConfig.getManufacturer().lowercase() == "google")
            navController.navigate(route = "NETWORK_PASS/ESIM_INSTRUCTION_PIXEL")
        else
            navController.navigate(route = "NETWORK_PASS/ESIM_INSTRUCTION_SAMSUNG")
    }
}
