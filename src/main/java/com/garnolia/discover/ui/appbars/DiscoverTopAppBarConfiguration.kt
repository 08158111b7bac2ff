/*
 * Bundles the optional parts of a discover top app bar into one value.
 */
package com.garnolia.discover.ui.appbars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Every field has a default, so callers set only what they need; each tab lambda receives a Color.
 */
data class DiscoverTopAppBarConfiguration(
	val optionalSurfaceTint: Color? = null,
	val optionalCentralContent: (@Composable RowScope.() -> Unit)? = null,
	val optionalTrailingContent: (@Composable RowScope.() -> Unit)? = null,
	val optionalTabs: ArrayList<@Composable (Color) -> Unit>? = null,
	val ineligibleExperience: Boolean = false
)
