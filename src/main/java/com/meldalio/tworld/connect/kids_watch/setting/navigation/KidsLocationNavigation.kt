package com.meldalio.tworld.connect.kids_watch.setting.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * When absent from the route, this string argument falls back to empty, not null.
 */
val kidsLocationGraphArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = ""
}
