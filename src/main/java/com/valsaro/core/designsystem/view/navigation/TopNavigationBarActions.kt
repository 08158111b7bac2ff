/*
 * Passes a standard top bar's action content unchanged to TMOTopNavigationBarActionRow and returns
 * its result.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun TopNavigationBarActions(actions: @Composable (RowScope.() -> Unit)) =
    TMOTopNavigationBarActionRow(actions)
