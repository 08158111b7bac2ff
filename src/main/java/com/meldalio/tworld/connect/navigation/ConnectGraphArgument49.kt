/*
 * Fills in a navigation argument's settings on the builder it receives, in the form of a
 * navArgument configuration block.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

@Suppress("ClassName")
class ConnectGraphArgument49 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    // Boolean type with a default of false, so navigation can leave this argument out.
    builder.type = NavType.BoolType;builder.defaultValue = false
  }
}
