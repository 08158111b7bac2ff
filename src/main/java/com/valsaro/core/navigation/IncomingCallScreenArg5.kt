/*
 * Configures a nullable string navigation argument with an empty-string default, matching
 * IncomingCallScreenArg3 and IncomingCallScreenArg4 exactly.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IncomingCallScreenArg5 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        }
    }

}
