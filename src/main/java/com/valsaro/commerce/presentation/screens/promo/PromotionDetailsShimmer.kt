/*
 * Draws a loading placeholder: rounded blocks and bars laid out like a page, all painted with one
 * animated colour. A single infinite transition produces that colour, and the header block and
 * every body bar read it, so they all pulse together. The layout runs top to bottom: a full-width
 * header block, a blank gap, three pairs of bars separated by dividers, and a final bar. All sizes
 * come from LocalTWValues literals, so changing those values reshapes the placeholder without
 * editing this code.
 */
package com.valsaro.commerce.presentation.screens.promo

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Takes no parameters, and the remembered transition is the only state it holds. That transition
 * is discarded when this leaves composition and starts fresh when it returns.
 */
@Composable
fun PromotionDetailsShimmer() {
    // Reads the device setting, so the shade pair follows system dark mode.
    // One transition drives a single colour that every placeholder below shares, so they all pulse
    // in step; with tween(1000) and Reverse, a full there-and-back cycle takes 2000 ms.
    val transition = rememberInfiniteTransition(label = "transRow")
    // Both shades are read from the current theme on every recomposition and become the two ends
    // of the pulse, with base first and highlight second.
    val baseColor = LocalTWTheme.current.currentColours.shimmer.baseColor
    val highlightColor = LocalTWTheme.current.currentColours.shimmer.highlightColor
    // Pulses between the two colours for the loading placeholders
    val color by transition.animateColor(
        initialValue = baseColor,
        targetValue = highlightColor,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ), label = "rowColor"
    )
    // Padding for the status and navigation bar insets keeps the header block and the last bar
    // from being drawn under the system bars.
    Column(
        Modifier
            .statusBarsPadding()
            .navigationBarsPadding()) {

        // Header placeholder: the row fixes the height at headerHeight, and the inner Box fills it
        // with corners rounded by mLarge.
        Row(
            Modifier
                .fillMaxWidth()
                .height(LocalTWValues.current.literals.headerHeight)) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        color = color,
                        shape = RoundedCornerShape(LocalTWValues.current.literals.mLarge)))
        }
// Holds the body placeholders, inset on both sides by horizontalPadding, and sized by
// wrapContentSize to what its children need.
Column(

    Modifier
        .padding(horizontal = LocalTWValues.current.literals.horizontalPadding)
        .wrapContentSize()
) {

    // This Box has no background, so it only adds contentTopSpacing of empty space below the
    // header.
    Box(
        Modifier
            .fillMaxWidth()
            .height(LocalTWValues.current.literals.contentTopSpacing)
    )

    // This starts the first of three identical groups: a bar of height mediumMedium, an l spacer,
    // a bar of height medium12, then a divider. Clip and background share the xS corner radius, so
    // the fill and its clip bounds have the same rounded outline.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
            .height(LocalTWValues.current.literals.mediumMedium)
            .background(
                color = color,
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
    )
    Spacer(Modifier.size(LocalTWValues.current.literals.l))

    Box(
        Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
            .height(LocalTWValues.current.literals.medium12)
            .background(
                color = color,
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
    )
    // Equal large gaps above and below each divider centre it between groups.
    Spacer(Modifier.size(LocalTWValues.current.literals.large))
    TWDivider(Modifier.fillMaxWidth())
    Spacer(Modifier.size(LocalTWValues.current.literals.large))
    Box(
        Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
            .height(LocalTWValues.current.literals.mediumMedium)
            .background(
                color = color,
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
    )
    Spacer(Modifier.size(LocalTWValues.current.literals.l))
    Box(
        Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
            .height(LocalTWValues.current.literals.medium12)
            .background(
                color = color,
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
    )
    Spacer(Modifier.size(LocalTWValues.current.literals.large))
    TWDivider(Modifier.fillMaxWidth())
    Spacer(Modifier.size(LocalTWValues.current.literals.large))
    Box(
        Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
            .height(LocalTWValues.current.literals.mediumMedium)
            .background(
                color = color,
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
    )
    Spacer(Modifier.size(LocalTWValues.current.literals.l))
    Box(
        Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
            .height(LocalTWValues.current.literals.medium12)
            .background(
                color = color,
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
    )
    Spacer(Modifier.size(LocalTWValues.current.literals.large))
    // The third divider has no spacer after it, because the last bar's own vertical padding
    // provides that gap.
    TWDivider(Modifier.fillMaxWidth())

    // Padding comes after height and before background, so the painted area shrinks by large at
    // both top and bottom. For example, with xxL at 56 dp and large at 16 dp, the coloured bar is
    // 24 dp tall inside a 56 dp slot.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
            .height(LocalTWValues.current.literals.xxL)
            .padding(vertical = LocalTWValues.current.literals.large)
            .background(
                color = color,
                shape = RoundedCornerShape(LocalTWValues.current.literals.xS)
            )
    )
}

        }
    }

/**
 * Renders the shimmer on its own in the IDE preview pane, and showBackground gives the blocks a
 * backdrop to be seen against.
 */
@Preview(showBackground = true)
@Composable
fun PromotionDetailsShimmerPreview() {
    PromotionDetailsShimmer()
}
