/*
 * Configures a boolean navigation argument that defaults to false, with exactly the same settings
 * as IncomingCallScreenArg1.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IncomingCallScreenArg2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.BoolType
            defaultValue = false
        }
    }

}
