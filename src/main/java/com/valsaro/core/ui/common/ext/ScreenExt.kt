package com.valsaro.core.ui.common.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The given percent of the screen height.
 */
@Composable
fun screenHeightPercent(percent: Number): Dp = (LocalConfiguration.current.screenHeightDp * percent.toFloat() / 100f).dp

/**
 * The given size scaled by the screen width against the 360 dp width the theme's default dimensions are made for.
 */
@Composable
fun scaledDp(size: Dp): Dp = size * (LocalConfiguration.current.screenWidthDp / 360f)
