/*
 * Draws a rounded warning banner with an icon and a message on the theme's warning colour. The
 * icon and the text each write their measured height into remembered state. The row then chooses
 * its vertical alignment from those two heights, so the alignment can change on the recomposition
 * after the first layout pass. Sizes, paddings and colours come from the LocalTWValues and
 * LocalTWTheme composition locals.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * optionalWarningIcon is a drawable resource id; iconLayoutId and textLayoutId are only handed to
 * semanticModifier on the icon and the text.
 */
@Composable
fun TWWarningBanner(
    warningMessage: AnnotatedString,
    modifier: Modifier = Modifier,
    optionalWarningIcon: Int = R.drawable.icon_feedback_attention_warning,
    iconLayoutId: String? = null,
    textLayoutId: String? = null
) {
    val values = LocalTWValues.current
    val density = LocalDensity.current

    // Clip comes before background so the colour fills only the rounded shape, and padding comes
    // after background so the colour also covers the padded area.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(values.literals.cornerRadius))
            .background(color = LocalTWTheme.current.currentColours().warningColors.primary)
            .padding(
                horizontal = values.paddings.horizontal,
                vertical = values.paddings.vertical
            ),
        contentAlignment = Alignment.Center
    ) {
        // Both heights start at the same value, so the comparison is false before anything is
        // measured and the first frame is centred; remember keeps the measured values across
        // recompositions.
        var imageHeight by remember { mutableStateOf(values.literals.small) }
        var textHeight by remember { mutableStateOf(values.literals.small) }

        // Top-align when the icon is taller than the text, otherwise center both
        val rowVerticalAlignment = if (imageHeight > textHeight) {
            // For example, a 24dp icon beside a 16dp one-line text gives Top, while the same icon
            // beside a 40dp wrapped text gives CenterVertically.
            Alignment.Top
        } else {
            Alignment.CenterVertically
        }

        // Filling the width inside the padding lets a long message wrap onto more lines instead of
        // widening the banner, which raises textHeight.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f),
            verticalAlignment = rowVerticalAlignment,
            horizontalArrangement = Arrangement.Start
        ) {
            // The measured pixel height is turned into dp with the density read above, so it can
            // be compared with textHeight; writing the state triggers another recomposition. The
            // message text is reused as the icon's content description.
            Icon(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    imageHeight = with(density) { coordinates.size.height.toDp() }
                }.semanticModifier(layoutId = iconLayoutId),
                painter = painterResource(id = optionalWarningIcon),
                contentDescription = warningMessage.text,
                tint = LocalTWTheme.current.currentColours().warningColors.secondary
            )

            Spacer(modifier = Modifier.width(values.paddings.small))

            // Measured the same way as the icon, so this height grows with every extra wrapped
            // line.
            Text(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    textHeight = with(density) { coordinates.size.height.toDp() }
                }.semanticModifier(layoutId = textLayoutId),
                text = warningMessage,
                style = getSmallAltTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary),
            )
        }
    }
}
