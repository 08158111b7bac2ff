/*
 * Configures a nullable string navigation argument with an empty-string default, using the same
 * settings as IncomingCallScreenArg3.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IncomingCallScreenArg4 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        }
    }

}
