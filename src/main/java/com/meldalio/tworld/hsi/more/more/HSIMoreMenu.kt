/*
 * One menu entry: name, route, optional description, and enable and visible flags that default to
 * true.
 */
package com.meldalio.tworld.hsi.more.more

import androidx.annotation.Keep
import androidx.compose.runtime.Stable

@Keep
@Stable
data class HSIMoreMenu(
    val name: String,
    val route: String,
    val desc: String = "",
    val enable: Boolean = true,
    val visible: Boolean = true
)
