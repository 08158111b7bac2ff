/*
 * Configures a navigation argument as a nullable string that defaults to null, so a route may
 * leave it out entirely.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument28 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.StringType
    builder.nullable = true
    builder.defaultValue = null
  }
}
