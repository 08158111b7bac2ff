/*
 * Configures a nullable string navigation argument with no default, using the same settings as
 * KidsWatchActivityArg2.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object KidsWatchActivityArg3 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
            nullable = true
        }
    }

}
