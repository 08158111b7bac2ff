/*
 * Declares a navigation argument as NavType.StringType, with no default value or nullability set
 * here.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object OpenTermsConditionArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(argBuilder: NavArgumentBuilder) {
        argBuilder.type = NavType.StringType
    }

}
