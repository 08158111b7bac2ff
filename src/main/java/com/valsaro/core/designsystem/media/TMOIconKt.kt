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

@Composable
@JvmName("iconPainterOf")
fun TMOIcon.iconPainter(): Painter = iconPainter(this)

@Composable
fun tmoIconPainter(icon: TMOIcon): Painter = iconPainter(icon)

/**
 * The drawable resource of the icon, for APIs that take a resource id.
 */
val TMOIcon.iconRes: Int
    get() = drawableRes
