/*
 * Configures a navigation argument as a nullable string with no default, so null is an accepted
 * value.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object KidsWatchActivityArg2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
            nullable = true
        }
    }

}
