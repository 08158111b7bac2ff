/*
 * Navigation-options block that pops the back stack up to and including the network_pass entry.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavOptionsBuilder

internal object NetworkPassSplashNavigateLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("network_pass") {
            inclusive = true
        }
    }
}
