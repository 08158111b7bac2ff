/*
 * Configures a navigation argument as a boolean that defaults to true when the route does not
 * supply it.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object MaintenanceModeArg1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.BoolType
            defaultValue = true
        }
    }

}
