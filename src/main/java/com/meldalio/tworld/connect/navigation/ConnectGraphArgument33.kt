/*
 * Configures a nullable string navigation argument whose default is null, so destinations must
 * handle its absence as null.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

public object ConnectGraphArgument33 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.type = NavType.Companion.StringType
    builder.nullable = true
    builder.defaultValue = null
  }
}
