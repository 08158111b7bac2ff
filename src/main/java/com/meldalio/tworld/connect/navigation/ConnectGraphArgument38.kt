/*
 * Configures a boolean navigation argument with a default of false, so callers only need to pass
 * it for true.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument38 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.BoolType
    builder.defaultValue = false
  }
}
