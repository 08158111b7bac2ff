/*
 * Draws a full-screen loading placeholder: a column of rounded bars and dividers whose fill colour
 * pulses between two theme shimmer colours. One infinite transition yields a single animated
 * colour that every bar reads, so the whole layout fades in step. Sizes and gaps come from
 * LocalTWValues, except one gap taken from the fixed defaults. Optional CTA text replaces the
 * second-to-last placeholder bar with a real primary button.
 */
package com.valsaro.commerce.presentation.components.shimmer

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * When buttonCtaText is null, which is the default, every slot stays a shimmer bar; any non-null
 * string, even an empty one, renders a real button with that text in the second-to-last slot.
 */
@Composable
fun CommerceDefaultShimmer(
    buttonCtaText: String? = null,
) {
    // Follows the device dark-mode setting, not a theme passed in by the caller, when choosing
    // which palette pair supplies both animation endpoints.
    val isDarkTheme = isSystemInDarkTheme()
    // The transition is remembered across recompositions, so the animation keeps running instead
    // of restarting whenever the column recomposes.
    val infiniteTransition = rememberInfiniteTransition(label = "transRow")
    val initialValue = if (isDarkTheme) TMOTheme.colorScheme.palette.darkShimmerStart else TMOTheme.colorScheme.palette.lightShimmerStart
    val targetValue = if (isDarkTheme) TMOTheme.colorScheme.palette.darkShimmerEnd else TMOTheme.colorScheme.palette.lightShimmerEnd
    // With a linear 1000 ms tween and Reverse, the colour moves from start to end in 1 s and back
    // in the next second, a 2 s full cycle; at 500 ms it is an even blend of both. Delegating with
    // by lets each bar read the current frame's value.
    val color by infiniteTransition.animateColor(
        initialValue,
        targetValue,
        infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "rowColor",
    )
    // Padding of sectionSpacing on every side is applied before fillMaxSize, so the bars are inset
    // from the edges and fill only the remaining area.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.literals.sectionSpacing)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each bar clips to and paints the same rounded shape built from cornerRadius, so its
        // outline matches. Bars differ only in the height literal they use.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .height(LocalTWValues.current.literals.buttonHeight)
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                ),
        )
        // Reads TWValues.Default instead of LocalTWValues.current, so this gap stays at the
        // default lineHeight number, used as dp, even when other values are provided.
        Spacer(Modifier.size(TWValues.Default.literals.lineHeight.value.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .height(LocalTWValues.current.literals.headerHeight)
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                ),
        )
        // In a Column only the height of a Spacer's square size shows as a vertical gap.
        Spacer(Modifier.size(LocalTWValues.current.literals.sectionSpacing))
        TWDivider(Modifier.fillMaxWidth(1f))
        Spacer(Modifier.size(LocalTWValues.current.literals.sectionSpacing))
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .height(LocalTWValues.current.literals.buttonHeight)
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                ),
        )
        Spacer(Modifier.size(LocalTWValues.current.literals.sectionSpacing))
        TWDivider(Modifier.fillMaxWidth(1f))
        Spacer(Modifier.size(LocalTWValues.current.literals.sectionSpacing))
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .height(LocalTWValues.current.literals.rowHeight)
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                ),
        )
        // The row and block bars sit together between two dividers, separated by itemSpacing.
        Spacer(Modifier.size(LocalTWValues.current.literals.itemSpacing))
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .height(LocalTWValues.current.literals.blockHeight)
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                ),
        )
        Spacer(Modifier.size(LocalTWValues.current.literals.sectionSpacing))
        TWDivider(Modifier.fillMaxWidth(1f))
        Spacer(Modifier.size(LocalTWValues.current.literals.sectionSpacing))
        // When text is given, an enabled button with an empty click handler takes the bar's place,
        // so the label shows while the other bars still shimmer.
        if (buttonCtaText != null) {
            TWPrimaryButton(
                text = buttonCtaText,
                modifier = Modifier
                    .fillMaxWidth(1f),
                enabled = true,
                onClick = {},
            )
        } else {
            // Without text, this bar uses buttonHeight, the same height as the first and third
            // bars.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .clip(
                        RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                    )
                    .height(LocalTWValues.current.literals.buttonHeight)
                    .background(
                        shape = RoundedCornerShape(
                            LocalTWValues.current.literals.cornerRadius,
                        ), color = color,
                    ),
            )
        }
        Spacer(Modifier.size(LocalTWValues.current.literals.sectionSpacing))
        // The footer bar ends the column; Arrangement.Top leaves any leftover height of the filled
        // area empty below it.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(
                    RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
                )
                .height(LocalTWValues.current.literals.footerHeight)
                .background(
                    shape = RoundedCornerShape(
                        LocalTWValues.current.literals.cornerRadius,
                    ), color = color,
                ),
        )
    }
}
