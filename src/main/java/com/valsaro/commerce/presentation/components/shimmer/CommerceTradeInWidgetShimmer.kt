/*
 * Draws a loading placeholder for a trade-in widget: a real text heading followed by grey bars
 * shaped like an icon and three lines of text. One infinite transition yields a single animated
 * colour, and every bar reads that same value, so all bars fade in step. The shimmer colours come
 * from TMOTheme, while sizes, spacing and text styling come from the TW values and theme locals. A
 * preview wrapper renders it with sample text and padding.
 */
package com.valsaro.commerce.presentation.components.shimmer

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Only the label is meaningful content; the bars stand in for data that has not loaded yet.
 */
@Composable
fun CommerceTradeInWidgetShimmer(
    modifier: Modifier = Modifier,
    label: String,
    focusRequester: FocusRequester
) {
    // The light or dark colour pair follows the system setting read here, not any flag inside
    // TMOTheme.
    val isDarkTheme = isSystemInDarkTheme()
    // The transition runs for as long as this composable is in composition. With a 1000 ms linear
    // tween in Reverse mode, one start-to-end-to-start cycle takes 2000 ms.
    val infiniteRowTransition = rememberInfiniteTransition("transRow")

    // Placeholder bars pulse between the two shimmer colours.
    val rowColor by infiniteRowTransition.animateColor(
        initialValue = if (isDarkTheme) {
            TMOTheme.colorScheme.shimmer.darkStart
        } else {
            TMOTheme.colorScheme.shimmer.lightStart
        },
        targetValue = if (isDarkTheme) {
            TMOTheme.colorScheme.shimmer.darkEnd
        } else {
            TMOTheme.colorScheme.shimmer.lightEnd
        },
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = "rowColor"
    )

    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = LocalTWValues.current.literals.sectionSpacing)
    ) {
        // The label is a focusable heading so accessibility services can land on it while the
        // content below is still loading.
        TWText(
            text = label,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .semantics(mergeDescendants = false) { heading() }
                .focusable(),
            textStyle = buttonTextStyle,
            color = LocalTWTheme.current.currentColours.text.label
        )
        // This gap and the later ones read TWValues.literals directly instead of
        // LocalTWValues.current, so overriding the local does not change them.
        Spacer(Modifier.size(TWValues.literals.labelSpacing))
        // Row lays out the icon placeholder, a gap, the weighted text column and a trailing gap,
        // centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Square placeholder for the icon, iconSize on each side. It is clipped and filled
            // with the same rounded shape as the other bars.
            Box(
                Modifier
                    .width(LocalTWValues.current.literals.iconSize)
                    .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                    .height(LocalTWValues.current.literals.iconSize)
                    .background(
                        color = rowColor,
                        shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
                    )
                    .padding(LocalTWValues.current.literals.itemSpacing),
            )

            Spacer(Modifier.size(TWValues.literals.itemSpacing))
            // A weighted child is measured after the unweighted siblings, so this column gets the
            // width left over once the icon, both spacers and rowEndSpacing are placed.
            Column(
                Modifier
                    .weight(1f)
            ) {
                // The first bar has a fixed long width, the second fills the column and the third
                // is short, giving a ragged edge like real text.
                Box(
                    Modifier
                        .width(LocalTWValues.current.literals.longLineWidth)
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
                        .background(
                            color = rowColor,
                            shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
                        )
                        .padding(LocalTWValues.current.literals.itemSpacing),
                )

                Spacer(Modifier.size(TWValues.literals.itemSpacing))
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
                        .background(
                            color = rowColor,
                            shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
                        )
                        .padding(LocalTWValues.current.literals.itemSpacing),
                )
                Spacer(Modifier.size(TWValues.literals.itemSpacing))
                Box(
                    Modifier
                        .width(LocalTWValues.current.literals.shortLineWidth)
                        .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                        .height(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
                        .background(
                            color = rowColor,
                            shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
                        )
                        .padding(LocalTWValues.current.literals.itemSpacing),
                )
            }
            Spacer(Modifier.size(TWValues.literals.rowEndSpacing))
        }
        // Trailing space below the row; it adds to the vertical padding already set on the outer
        // Column.
        Spacer(Modifier.size(TWValues.literals.sectionSpacing))
    }
}


/**
 * Renders the shimmer with sample label text, a fresh FocusRequester and padding equal to one line
 * height on every side.
 */
@Composable
fun PreviewTradeInWidgetShimmer(modifier: Modifier = Modifier) {
    CommerceTradeInWidgetShimmer(
        modifier = modifier
            .fillMaxWidth()
            .padding(with(LocalDensity.current) { LocalTWValues.current.literals.lineHeight.toDp() })
            .wrapContentHeight(),
        label = "Confirm your trade-in device",
        focusRequester = FocusRequester(),

        )
}
