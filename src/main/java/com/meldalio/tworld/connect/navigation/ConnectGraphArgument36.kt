/*
 * Configures a navigation argument as a nullable string, defaulting to null so the route can be
 * reached without it.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument36 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.StringType
    builder.nullable = true
    builder.defaultValue = null
  }
}
