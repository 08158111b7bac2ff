/*
 * Configures a navigation argument as a non-null integer that reads as 0 whenever the route leaves
 * it out.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument29 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.IntType
    builder.defaultValue = 0
  }
}
