/*
 * Builds a composable lambda that draws one fixed drawable at the shared icon size and tints it
 * with the given status color.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * BlendMode.SrcIn keeps only the drawable's shape (its alpha) and fills it with statusColor,
 * replacing the drawable's own colors.
 */
internal fun ProductColorSwatchIcon(
    statusColor: Color
): @Composable () -> Unit = {
    Image(
        painter = painterResource(
            id = 2131234324
        ),
        contentDescription = "",
        modifier = Modifier.size(TWValues.literals.iconSize),
        colorFilter = ColorFilter.tint(
            color = statusColor,
            blendMode = BlendMode.SrcIn
        )
    )
}
