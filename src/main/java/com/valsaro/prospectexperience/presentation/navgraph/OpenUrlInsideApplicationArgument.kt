/*
 * Configures a navigation argument as a string, so destinations can read it with getString.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object OpenUrlInsideApplicationArgument :
    (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
