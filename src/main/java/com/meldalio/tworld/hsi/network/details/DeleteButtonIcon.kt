/*
 * Draws the delete button's icon tinted with the given colour. The content description is null, so
 * accessibility services treat the icon as decorative and leave the meaning to the label.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

internal class DeleteButtonIcon(private val enableTextColor : Color) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = 2131234239),
            tint = enableTextColor,
            contentDescription = null
        )
    }
}
