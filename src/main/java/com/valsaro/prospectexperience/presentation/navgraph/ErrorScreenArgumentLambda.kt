/*
 * Supplies a navigation-argument builder block that sets the argument's type to string.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ErrorScreenArgumentLambda : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
