/*
 * Configures a navigation argument typed as a string. Only the type is set, exactly as in
 * KidsWatchAddVirtualBoundaryNameArg1.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object KidsWatchAddVirtualBoundaryRadiusArg1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
        }
    }

}
