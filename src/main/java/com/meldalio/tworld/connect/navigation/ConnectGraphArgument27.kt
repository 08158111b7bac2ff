/*
 * Configures a navigation argument as a nullable string that defaults to null; without nullable
 * set to true, the null default is rejected.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ConnectGraphArgument27 : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = true
        navArgument.defaultValue = null
    }
}
