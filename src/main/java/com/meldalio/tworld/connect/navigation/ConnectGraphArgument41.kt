/*
 * Configures an optional boolean navigation argument that is read as false unless the route
 * supplies a value.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument41 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.BoolType
    builder.defaultValue = false
  }
}
