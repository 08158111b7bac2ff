/*
 * Draws a filled close-circle icon, light grey and fixed at 16 dp, whose description marks it as
 * the control for clearing search text.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

@Composable
internal fun ClearIconContent() {
    // The description is a literal string here, not a key looked up through the language service.
    Icon(
        painter = iconPainter(icon = TMOIcon.CLOSE_CIRCLE_FILLED),
        contentDescription = "Clear Text",
        modifier = Modifier.size(16.dp),
        tint = Color.LightGray,
    )
}
