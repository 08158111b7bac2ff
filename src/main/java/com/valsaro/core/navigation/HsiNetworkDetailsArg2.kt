/*
 * Configures a navigation argument as a boolean that falls back to true when the route leaves it
 * out.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object HsiNetworkDetailsArg2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.BoolType
            defaultValue = true
        }
    }

}
