/*
 * Marks this navigation argument as a string that may be null and defaults to null, making it
 * optional.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument34 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.StringType
    builder.nullable = true
    builder.defaultValue = null
  }
}
