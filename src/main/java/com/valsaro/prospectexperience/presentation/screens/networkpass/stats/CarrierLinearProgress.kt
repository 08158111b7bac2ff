package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.prospectexperience.presentation.components.TWLinearProgress

/**
 * One carrier's share as a dot, its name and percentage over a bar. A missing percentage shows as
 * an empty bar with no figure.
 */
@Composable
fun CarrierLinearProgress(
    modifier: Modifier = Modifier,
    carrierPercentage: Int?,
    carrierName: String,
    barColor: Color,
    dotColor: Color,
) {
    val paddings = LocalTWValues.current.paddings
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(paddings.small).background(dotColor, CircleShape))
            Spacer(Modifier.width(paddings.small))
            TWText(
                text = carrierName + (carrierPercentage?.let { " $it%" } ?: ""),
                style = getSmallTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary
            )
        }
        Spacer(Modifier.height(paddings.xSmall))
        TWLinearProgress(
            modifier = Modifier.fillMaxWidth(),
            progress = ((carrierPercentage ?: 0) / 100f).coerceIn(0f, 1f),
            progressColor = barColor,
            trackColor = LocalTWTheme.current.currentColours.progressIndicator.trackColor
        )
    }
}
