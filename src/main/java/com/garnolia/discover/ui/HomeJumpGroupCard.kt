/*
 * Draws one home-screen jump group as a full-width block: a background, then either a scaled style
 * asset or an empty text placeholder, then the group text sliding in on top. HomeJumpGroupCard
 * chooses the layers and the entry animation, and JumpGroupText draws the padded heading text for
 * both the placeholder and the overlay. The caller's list of transition states, read by
 * groupIndex, decides when each group's text animates.
 */
package com.garnolia.discover.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.discoverinterface.ui.cards.AssetCard
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.models.home.group.JumpGroup
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions

@Composable
internal fun HomeJumpGroupCard(
    jumpGroup: JumpGroup,
    sectionVisibleState: List<MutableTransitionState<Boolean>>,
    groupIndex: Int
) {
    // The style's color string takes priority; if there is no style or no backgroundColor, the
    // theme palette background is used.
    val background = jumpGroup.style?.backgroundColor?.let {
        parseComposeColor(it)
    } ?: LocalTWTheme.current.currentColours().palette.background
    Box(
        modifier = Modifier
            .background(background, RectangleShape)
            .focusable(false),
        contentAlignment = Alignment.Center,
    ) {
        // Without a style asset the base layer is a JumpGroupText with an empty string, so only
        // the overlay below shows any words.
        if (jumpGroup.style == null) {
            JumpGroupText(jumpGroup, false)
        } else {
            if (jumpGroup.style?.asset != null) {
                jumpGroup.style?.asset?.let { asset ->
                    // Scale the asset to the screen width while keeping its aspect ratio
                    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
                    // The height is the screen width times the asset's height-to-width ratio: a
                    // 1200x600 asset on a 400 dp wide screen gets 600 / 1200 * 400 = 200 dp.
                    val optimalHeight = asset.assetData.size.height.toFloat() / asset.assetData.size.width.toFloat() * screenWidth
                    AssetCard(
                        assetModel = AssetModel(asset),
                        modifier = Modifier
                            .fillMaxSize()
                            .height(optimalHeight.dp)
                            .focusable(false)
                    )
                }
            } else {
                JumpGroupText(jumpGroup, false)
            }
        }
        // The overlay text enters by sliding down from one full height above its place, linearly
        // over 1000 ms, and is drawn over the asset or placeholder.
        AnimatedVisibility(
            visibleState = if (sectionVisibleState.size > groupIndex) {
                sectionVisibleState[groupIndex]
            } else {
                MutableTransitionState(true)
            },
            enter = slideInVertically(
                initialOffsetY = { -it },
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
            ),
        ) {
            JumpGroupText(jumpGroup, true)
        }
    }
}

@Composable
internal fun JumpGroupText(
    group: JumpGroup,
    displayText: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(currentDimensions().cornerRadiusLarge)
            .focusable(false),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = if (displayText) group.text.value else "",
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Marks the text as a heading and as its own traversal group for accessibility
                // services.
                this.isTraversalGroup = true
                this.heading()
            },
            color = group.variant.themeOverride?.let { getThemeOverrideAccentColor(it) } ?: Color.Unspecified,
            style = TMOTheme.typeScheme.body
        )
    }
}
