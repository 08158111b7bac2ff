package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.valsaro.prospectexperience.presentation.components.TWCircularProgress

@Composable
fun NetworkPassComparison(
    percentage: Int,
    foreground: Color,
    background: Color,
    textSize: TextUnit,
    strokeWidth: Float,
    modifier: Modifier = Modifier,
) {
    Box(contentAlignment = Alignment.Center) {
        TWCircularProgress(
            modifier = modifier,
            progress = percentage / 100f,
            progressColor = foreground,
            trackColor = background,
            strokeWidth = strokeWidth
        )
        TWText(
            text = "$percentage%",
            style = getBoldBodyTextStyle().copy(fontSize = textSize)
        )
    }
}
