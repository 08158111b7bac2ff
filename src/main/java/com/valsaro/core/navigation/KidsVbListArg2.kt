/*
 * Configures a navigation argument as a non-nullable boolean with no default value to fall back
 * on.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object KidsVbListArg2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.BoolType
            nullable = false
        }
    }

}
