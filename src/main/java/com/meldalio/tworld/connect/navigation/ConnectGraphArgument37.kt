/*
 * Declares a boolean navigation argument that is optional and resolves to false when the route
 * leaves it out.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument37 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.BoolType
    builder.defaultValue = false
  }
}
