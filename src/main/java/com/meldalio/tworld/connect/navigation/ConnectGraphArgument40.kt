/*
 * Declares a non-nullable string navigation argument that falls back to the empty string when the
 * route omits it.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument40 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.StringType
    builder.defaultValue = ""
  }
}
