/*
 * Configures a navigation argument typed as a string. Only the type is set, so nullability and the
 * default are left to the builder.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object KidsWatchAddVirtualBoundaryNameArg1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
        }
    }

}
