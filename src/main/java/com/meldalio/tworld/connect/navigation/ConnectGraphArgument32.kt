/*
 * Declares a navigation argument as a string that accepts null and falls back to null when the
 * route omits it.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument32 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.StringType
    builder.nullable = true
    builder.defaultValue = null
  }
}
