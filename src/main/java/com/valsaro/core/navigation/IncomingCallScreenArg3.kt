/*
 * Configures a navigation argument as a nullable string with an empty-string default; because
 * nullable is true, a null value is accepted as well.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IncomingCallScreenArg3 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        with(navArgument) {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        }
    }

}
