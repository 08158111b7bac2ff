/*
 * Draws Compose loading placeholders for a wallet card and a notification row, sized from
 * currentDimensions() and coloured from TMOTheme. TWMyStuffShimmer animates the card's background
 * between a start and end shimmer colour. The start/end pair is picked by the device's dark mode.
 * Inside the card, an image block and two text lines are drawn with TWShimmerBox, which is passed
 * isAnimated = false. TWNotificationShimmer lays out a title block and icon block above a divider
 * and leaves isAnimated at its default. The two private functions render these with default
 * arguments.
 */
package com.valsaro.feature.wallet.component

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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import com.valsaro.core.ui.common.ext.scaledDp
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TWMyStuffShimmer(modifier: Modifier = Modifier) {
	// Read from the system setting, so the colour pair follows the device mode rather than any
	// in-app theme toggle.
	val isDarkTheme = isSystemInDarkTheme()
	// Remembered across recompositions so the pulse keeps running instead of restarting each time
	// the card recomposes.
	val transition = rememberInfiniteTransition("transDiscover")

	val startColor = if (isDarkTheme) {
		TMOTheme.colorScheme.palette.shimmerDarkStart
	} else {
		TMOTheme.colorScheme.palette.shimmerLightStart
	}

	val endColor = if (isDarkTheme) {
		TMOTheme.colorScheme.palette.shimmerDarkEnd
	} else {
		TMOTheme.colorScheme.palette.shimmerLightEnd
	}

	// Background colour pulses back and forth between the two theme colours.
	val boxColor by transition.animateColor(
		initialValue = startColor,
		targetValue = endColor,
		animationSpec = infiniteRepeatable(
			animation = tween(1000, easing = LinearEasing),
			repeatMode = RepeatMode.Reverse
		),
		label = "boxColor"
	)
	// The card itself carries the pulsing colour, clipped to the theme corner radius; BottomStart
	// anchors the row at the bottom-left when the row is smaller than the caller's modifier.
	Box(
		modifier = modifier
			.background(boxColor, RoundedCornerShape(currentDimensions().cornerRadius)),
		contentAlignment = Alignment.BottomStart
	) {
		Row(
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			// Arguments run topStart, topEnd, bottomEnd, bottomStart, so only the left corners
			// round and the block lines up with the card's rounded left edge; only the height goes
			// through scaledDp.
			TWShimmerBox(
				modifier = Modifier
            .width(currentDimensions().imageShimmerWidth)
            .height(scaledDp(currentDimensions().imageShimmerHeight))
            .clip(
            RoundedCornerShape(
              currentDimensions().cornerRadius,
              currentDimensions().zero,
              currentDimensions().zero,
              currentDimensions().cornerRadius
            )
          ),
				isAnimated = false
			)
			Spacer(Modifier.width(currentDimensions().imageTextSpacing))
			// Filling the row's height with centred arrangement puts the title and subtitle lines
			// in the vertical middle beside the image block.
			Column(
				modifier = Modifier.fillMaxHeight(),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.Start
			) {
				TWShimmerBox(
					modifier = Modifier
						.width(currentDimensions().shimmerTitleWidth)
						.height(currentDimensions().titleShimmerHeight),
					isAnimated = false
				)
				Spacer(Modifier.height(currentDimensions().lineSpacing))
				TWShimmerBox(
					modifier = Modifier
						.width(currentDimensions().shimmerSubtitleWidth)
						.height(currentDimensions().subtitleShimmerHeight),
					isAnimated = false
				)
			}
		}
	}
}

@Composable
fun TWNotificationShimmer() {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// SpaceBetween pushes the icon placeholder to the far right, with the title block at the
		// left.
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.Top
		) {
			TWShimmerBox(
				modifier = Modifier
					.width(currentDimensions().shimmerTitleWidth)
					.height(currentDimensions().titleShimmerHeight)
			)
			TWShimmerBox(
				modifier = Modifier
					.size(currentDimensions().iconSize)
			)
		}
    // Equal spacing above and below keeps the divider centred between this row and whatever
    // follows.
    Spacer(Modifier.height(currentDimensions().notificationSpacing))
    TMODivider(
      modifier = Modifier.padding(TMOTheme.spacingScheme.dividerPadding),
      style = TMODividerStyle.DEFAULT,
      orientation = TMODividerOrientation.HORIZONTAL
    )
		Spacer(Modifier.height(currentDimensions().notificationSpacing))
	}
}

/**
 * Renders the card placeholder with the default Modifier, so the card takes only the size its
 * content needs.
 */
@Composable
private fun TWMyStuffShimmer1() {
	TWMyStuffShimmer()
}

@Composable
private fun TWNotificationShimmer1() {
	TWNotificationShimmer()
}
