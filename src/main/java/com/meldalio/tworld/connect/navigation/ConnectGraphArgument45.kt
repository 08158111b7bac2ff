/*
 * Configures a non-nullable string navigation argument whose value is the empty string whenever
 * the route omits it.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument45 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.StringType
    builder.defaultValue = ""
  }
}
