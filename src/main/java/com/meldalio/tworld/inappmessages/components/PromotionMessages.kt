/*
 * Builds two placeholder layouts in Jetpack Compose from TWShimmerBox bars sized by
 * currentDimensions(). TWEmptyView stacks a full-width header bar over a padded column of three
 * bars of different widths. TWPromotionShimmer animates a colour that cycles between the theme's
 * shimmer start and end colours. It paints that colour behind a rounded card and behind an inner
 * panel, which sits below a banner bar. Neither composable takes parameters, and the only state is
 * the remembered infinite transition in TWPromotionShimmer.
 */
package com.meldalio.tworld.inappmessages.components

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.common.ext.screenHeightPercent
import com.valsaro.core.ui.theme.currentDimensions

/**
 * Fills all available width and height and lays out the bars top to bottom from the start edge.
 * Only the header bar passes an explicit rounded shape; the other TWShimmerBox calls pass none.
 */
@Composable
internal fun TWEmptyView() {

        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWShimmerBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        currentDimensions().emptyHeaderHeight
                    ),
                shape = RoundedCornerShape(
                    currentDimensions().cornerRadius
                )
            )
            // Padding of contentPadding on every side insets the three lower bars, while the
            // header above spans the full width with no inset.
            Column(modifier = Modifier.padding(currentDimensions().contentPadding)) {
                    TWShimmerBox(
                        modifier = Modifier
                            .width(currentDimensions().emptyTitleWidth)
                            .height(
                                currentDimensions().titleLineHeight
                            )
                    )
                    // contentSpacing sets both of these gaps and also the heights of the two lower
                    // bars, so changing it resizes all four.
                    Spacer(modifier = Modifier.height(currentDimensions().contentSpacing))
                    TWShimmerBox(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                currentDimensions().contentSpacing
                            )
                    )
                   Spacer(modifier = Modifier.height(currentDimensions().contentSpacing))
                    TWShimmerBox(
                        modifier = Modifier
                            .width(currentDimensions().emptyFooterWidth)
                            .height(
                                currentDimensions().contentSpacing
                            )
                    )
            }
        }
}

/**
 * The card's outer background and its inner panel read the same animated boxColor, so both layers
 * pulse in step rather than drifting apart.
 */
@Composable
internal fun TWPromotionShimmer() {
    // This is read during composition, so a change in the system theme recomposes the card and
    // picks the other colour pair.
    val isDark = isSystemInDarkTheme()
    // rememberInfiniteTransition keeps the same transition across recompositions; the label only
    // names it in Compose's animation tooling.
    val infiniteTransition = rememberInfiniteTransition(label = "transDiscover")

    val startColor = if (isDark) TMOTheme.colorScheme.shimmer.darkStart else TMOTheme.colorScheme.shimmer.lightStart
    val endColor = if (isDark) TMOTheme.colorScheme.shimmer.darkEnd else TMOTheme.colorScheme.shimmer.lightEnd

    // A 1000 ms linear tween in Reverse mode moves the colour from start to end in 1000 ms and
    // back in another 1000 ms. That gives one full pulse every 2000 ms, repeated for as long as
    // this composable stays in composition. Reading the value with by means each animation frame
    // recomposes the parts that use boxColor.
    val boxColor by infiniteTransition.animateColor(
        initialValue = startColor,
        targetValue = endColor,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "boxColor"
    )

    // All four corners use cardCornerRadius, so the outer card is rounded evenly.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = boxColor,
                shape = RoundedCornerShape(
                    topStart = currentDimensions().cardCornerRadius,
                    topEnd = currentDimensions().cardCornerRadius,
                    bottomStart = currentDimensions().cardCornerRadius,
                    bottomEnd = currentDimensions().cardCornerRadius
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            // The banner's height comes from screenHeightPercent applied to bannerHeightPercent,
            // not from a plain dimension like the bars below it.
            TWShimmerBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeightPercent(currentDimensions().bannerHeightPercent))
            )

            // The top corners use cornerRadius and the bottom corners use cardCornerRadius. The
            // panel's bottom edge therefore follows the outer card's rounding, while its top meets
            // the banner with its own radius.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = boxColor,
                        shape = RoundedCornerShape(
                            topStart = currentDimensions().cornerRadius,
                            topEnd = currentDimensions().cornerRadius,
                            bottomStart = currentDimensions().cardCornerRadius,
                            bottomEnd = currentDimensions().cardCornerRadius
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {

                // contentSpacing here serves as the inner padding and also as the height of three
                // of the four bars; only the subtitle bar uses contentPadding for its height.
                Column(
                    modifier = Modifier.padding(currentDimensions().contentSpacing),
                    verticalArrangement = Arrangement.Top
                ) {
                    TWShimmerBox(
                        modifier = Modifier
                            .width(currentDimensions().shimmerTitleWidth)
                            .height(
                                currentDimensions().contentSpacing
                            )
                    )
                    Spacer(modifier = Modifier.height(currentDimensions().lineSpacing))
                    TWShimmerBox(
                        modifier = Modifier
                            .width(currentDimensions().shimmerSubtitleWidth)
                            .height(
                                currentDimensions().contentPadding
                            )
                    )
                    // paragraphSpacing separates the title and subtitle pair from the body and
                    // footer bars, which are themselves separated by lineSpacing.
                    Spacer(modifier = Modifier.height(currentDimensions().paragraphSpacing))
                    TWShimmerBox(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                currentDimensions().contentSpacing
                            )
                    )
                    Spacer(modifier = Modifier.height(currentDimensions().lineSpacing))
                    TWShimmerBox(
                        modifier = Modifier
                            .width(currentDimensions().shimmerFooterWidth)
                            .height(
                                currentDimensions().contentSpacing
                            )
                    )

                }
            }
        }
    }

}

/**
 * These private wrappers compose each placeholder with no arguments.
 */
@Composable
private fun Test() {
    TWPromotionShimmer()
}

@Composable
private fun Test1() {
    TWEmptyView()
}
