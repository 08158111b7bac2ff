/*
 * Draws a pill-shaped text label with a 1 dp border. The outline and text colour default to the
 * theme's primary foreground colour, and the corners default to 50 percent rounding. Click
 * handling and button semantics are added only when an action is passed. The preview shows one
 * chip for each weekday.
 */
package com.meldalio.tworld.reusables.chips

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import java.time.DayOfWeek

/**
 * Creates a capsule-like form of a button.
 */
@Composable
fun TWRoundedChip(
    chipText: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentDescription: String? = null,
    optionalChipBorderColor: Color = LocalTWTheme.current.currentColours().foreground.primary,
    optionalChipTextColor: Color = LocalTWTheme.current.currentColours().foreground.primary,
    optionalCornerRadiusPercent: Int = 50,
    optionalOnClickAction: (() -> Unit)? = null,
) {
    // The caller's modifier comes first, so its size and padding apply outside the click area and
    // the semantics added here.
    val modifierWithActions = modifier.then(
        when {
            // Both the accessibility label and the click label fall back to the chip text when no
            // content description is given. Without an action, the chip gets no extra semantics
            // and is not clickable.
            optionalOnClickAction != null -> Modifier
                .semanticModifier(
                    contentDescription ?: chipText,
                    role = Role.Button
                )
                .clickable(
                    onClickLabel = contentDescription ?: chipText,
                    onClick = { optionalOnClickAction() }
                )
            else -> Modifier
        }
    )
    // A radius of 50 percent fully rounds the short sides into a capsule. The border is always
    // drawn, whatever the background colour.
    Surface(
        modifier = modifierWithActions,
        shape = RoundedCornerShape(percent = optionalCornerRadiusPercent),
        color = backgroundColor,
        border = BorderStroke(1.dp, optionalChipBorderColor)
    ) {
        // The small text style is copied with only its colour replaced.
        TWText(
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 2.dp,
            ),
            style = smallTextStyle().copy(color = optionalChipTextColor),
            text = chipText
        )
    }
}

@Composable
private fun TWRoundedChipPreview() {
    // The seven chips are spread evenly across the full width and centred vertically.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Each label is the first three letters of the enum name, so MONDAY becomes MON.
        DayOfWeek.values().forEach { dayOfWeek ->
            TWRoundedChip(
                dayOfWeek.name.take(3),
                backgroundColor = LocalTWTheme.current.currentColours().background.primary
            )
        }
    }
}
