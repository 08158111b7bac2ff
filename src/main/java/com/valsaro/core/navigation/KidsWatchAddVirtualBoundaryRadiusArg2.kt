/*
 * Configures a navigation argument as a nullable string with no default, matching
 * KidsWatchAddVirtualBoundaryNameArg2.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object KidsWatchAddVirtualBoundaryRadiusArg2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
            nullable = true
        }
    }

}
