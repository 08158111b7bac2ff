/*
 * Builder block typing a navigation argument as string and marking it nullable, so null is an
 * accepted value.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ConfirmPairingScreenArgument2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = true
    }
}
