/*
 * Builder block for a navigation argument that types it as string and explicitly marks it
 * non-nullable.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object AddNewSchoolModeArgument1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.nullable = false
    }
}
