/*
 * Sets only an empty-string default and leaves the argument type for the navigation library to
 * infer from it.
 */
package com.meldalio.tworld.connect.navigation

import androidx.navigation.NavArgumentBuilder

public object ConnectGraphArgument30 : Function1<NavArgumentBuilder, Unit> {
  override fun invoke(builder: NavArgumentBuilder) {
    builder.defaultValue = ""
  }
}
