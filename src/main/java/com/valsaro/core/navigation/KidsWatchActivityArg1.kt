/*
 * Configures a navigation argument as a non-nullable string with no default, so the route gets no
 * fallback value if it is missing.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object KidsWatchActivityArg1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
            nullable = false
        }
    }

}
