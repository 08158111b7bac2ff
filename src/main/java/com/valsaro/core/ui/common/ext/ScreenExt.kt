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
