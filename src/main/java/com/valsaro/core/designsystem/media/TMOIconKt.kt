package com.valsaro.core.designsystem.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * This must be called from composition, and it resolves the drawable through the current
 * resources.
 */
@Composable
fun iconPainter(icon: TMOIcon): Painter = painterResource(id = icon.drawableRes)
