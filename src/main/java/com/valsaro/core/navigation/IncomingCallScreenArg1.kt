/*
 * Configures a navigation argument as a boolean that defaults to false, so a route may omit it and
 * still get a value.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IncomingCallScreenArg1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.BoolType
            defaultValue = false
        }
    }

}
