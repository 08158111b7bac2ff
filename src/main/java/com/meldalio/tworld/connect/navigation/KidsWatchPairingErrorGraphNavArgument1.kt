/*
 * Configures a navigation argument as a string that is empty when not supplied.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private val KidsWatchPairingErrorGraphNavArgument1: (NavArgumentBuilder) -> Unit = {
    it.type = NavType.StringType
    it.defaultValue = ""
}
