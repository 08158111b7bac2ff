/*
 * Renders a full-width info snackbar with an icon, a message and a tappable action label, lifted
 * above the system navigation bar. The bottom lift is worked out on each composition from the
 * navigation-bar inset, the theme's large spacing and an optional extra padding. Colours come from
 * the TW theme's snackbar palette. The composable has no timer or dismiss state of its own, so it
 * stays on screen until the caller stops composing it.
 */
package com.meldalio.tworld.reusables.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Dieses SnackBar wird bei Barrierefreiheitsanwendungsfällen verwendet,
 * wo automatische Schließen des SnackBars nicht den Anforderungen von Barrierefreiheit entspricht.
 *
 * Denn, bei diesen Fällen, kann nur der Benutzer das SnackBar schließen.
 */
@Composable
fun TWAccessibilitySnackBar(
    message: String,
    actionLabel: String? = null,
    performAction: (() -> Unit)? = null,
    additionalBottomPadding: Dp? = null,
) {
    /**
     * Berechnen Sie die richtige Höhe der Bottom-Navigation,
     * um das <SnackBar> davon anzuheben.
     */
    val density = LocalDensity.current
    var bottomPadding by remember { mutableStateOf(0.dp) }
    // The value is overwritten on every composition, so the += below cannot build up across
    // recompositions. For example, a 96px inset at density 2 gives 48dp, and with a 16dp large
    // spacing the result is 64dp.
    bottomPadding = with(density) {
        WindowInsets.navigationBars.getBottom(density).toDp() +
            TMOTheme.spacingScheme.large
    }

    val additionalPadding = additionalBottomPadding
    // A null value adds nothing. An 8dp value would raise the 64dp from the example above to 72dp.
    if (additionalPadding != null) {
        bottomPadding += additionalPadding
    }

    // The horizontal inset keeps the snackbar off the screen edges, and the bottom padding keeps
    // it above the navigation bar.
    TWSurface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalTWValues.current.paddings.medium)
            .padding(bottom = bottomPadding),
    ) {
        val colorScheme = LocalTWTheme.current.currentColours
        Row(
            modifier = Modifier
                .background(colorScheme.snackBar.background, shape = RectangleShape)
                .padding(LocalTWValues.current.paddings.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon carries the message as its content description, so it is announced with the
            // message text.
            Icon(
                painter = painterResource(id = R.drawable.tw_ic_info_bold),
                contentDescription = message,
                modifier = Modifier.semanticModifier(message),
                tint = colorScheme.snackBar.icon,
            )

            Spacer(Modifier.width(LocalTWValues.current.paddings.medium))

            // weight(1f) gives the message all the width left over, which pushes the action label
            // to the end of the row.
            TWText(
                modifier = Modifier.semanticModifier(message).weight(1f),
                text = message,
                style = getLabelTextStyle().copy(color = colorScheme.snackBar.text),
            )

            Spacer(Modifier.width(LocalTWValues.current.paddings.large))

            // When performAction is null the click does nothing, and when actionLabel is null the
            // text is empty but still clickable. Its semantics use the message, not the label.
            TWText(
                modifier = Modifier.clickable(onClick = { performAction?.invoke() }).semanticModifier(message),
                text = actionLabel.orEmpty(),
                style = getLabelTextStyle().copy(
                    color = colorScheme.snackBar.text,
                    textAlign = TextAlign.Justify,
                ),
            )
        }
    }
}
