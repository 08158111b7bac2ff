/*
 * Configures a navigation argument as a boolean that is false when not supplied.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val KidsWatchPairingErrorGraphNavArgument3: (NavArgumentBuilder) -> Unit = {
    it.type = NavType.BoolType
    it.defaultValue = false
}
