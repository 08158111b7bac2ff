/*
 * Holds the text field corner radius in dp, 4.dp unless overridden.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TextField(
    val cornerRadius: Dp = 4.dp,
)
