/*
 * Configures a navigation argument as a nullable string with no default value, and can be passed
 * wherever a NavArgumentBuilder configuration block is expected.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object HsiNetworkDetailsArg1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
            nullable = true
        }
    }

}
