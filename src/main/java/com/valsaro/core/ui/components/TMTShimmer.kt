/*
 * Draws a loading placeholder whose background is a linear gradient that an infinite transition
 * sweeps diagonally across the available space. Shimmer measures its constraints, animates an x
 * and a y offset in step, and builds the brush from them. It then passes that brush and Coil's
 * image loader to one of two layouts, chosen by shimmerType. The default layout shows a single
 * image at the bottom end, and the center layout stacks a profile image above two bars. When
 * shimmerType is null, only the empty transparent box is drawn.
 */
package com.valsaro.core.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import coil.Coil
import coil.ImageLoader
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader
import com.valsaro.core.ui.R
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.lightGray
import unnamed.Dimens

/**
 * Shimmer loader.
 *
 * @param modifier [Modifier] for controlling layout.
 * @param shimmerType [TMTShimmerType] default or center in which way should be shimmer type used in the UI.
 * @param brushColor base color to be used as the brush eg: white or black
 */
@Composable
fun Shimmer(
    modifier: Modifier = Modifier,
    shimmerType: TMTShimmerType?,
    brushColor: Color = lightGray
) {
    // BoxWithConstraints supplies maxWidth and maxHeight to size the sweep. The caller's modifier
    // is not used here but is forwarded to the chosen layout.
    BoxWithConstraints(
        modifier =
        Modifier
            .wrapContentSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        // Pixels are needed because gradient offsets are given in pixels, not dp.
        val widthPx = with(LocalDensity.current) { maxWidth.toPx() }
        // In a scrolling column the height is unbounded: the band then follows the width, as the
        // discover shimmer's does, since an infinite offset makes no gradient.
        val heightPx = with(LocalDensity.current) { (if (constraints.hasBoundedHeight) maxHeight else maxWidth).toPx() }
        // The band is 30% of the height thick; for example, a heightPx of 200 gives a diagonal of
        // 60.
        val diagonal = heightPx * 0.3f
        // One transition drives both offsets, so their frames stay in step.
        val transition = rememberInfiniteTransition()

        // The end value adds the diagonal so that the band's trailing edge (nextXX - diagonal)
        // still reaches the right edge. For example, widthPx 400 with diagonal 60 ends at 460,
        // where the trailing edge is at 400.
        val nextXX =
            transition.animateFloat(
                initialValue = Dimens.shimmerStartOffset,
                targetValue = widthPx + diagonal,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 2000,
                        delayMillis = 500,
                        easing = LinearEasing
                    ), repeatMode = RepeatMode.Restart
                )
            )
        // This uses the same spec as nextXX (2000 ms, 500 ms delay, linear, restart), so both axes
        // reach their ends together and the band moves along a straight line. Changing only one
        // spec would bend its path.
        val nextYY =
            transition.animateFloat(
                initialValue = Dimens.shimmerStartOffset,
                targetValue = heightPx + diagonal,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 2000,
                        delayMillis = 500,
                        easing = LinearEasing
                    ), repeatMode = RepeatMode.Restart
                )
            )
        // Equal alpha at both ends with a lower alpha in the middle gives a fainter stripe at the
        // band's centre.
        val brushList =
            listOf(
                brushColor.copy(alpha = 0.9f),
                brushColor.copy(alpha = 0.7f),
                brushColor.copy(alpha = 0.9f)
            )

        // Diagonal band that sweeps along with the animated offsets
        val gradBrush =
            Brush.linearGradient(
                colors = brushList,
                start = Offset(nextXX.value - diagonal, nextYY.value - diagonal),
                end = Offset(nextXX.value, nextYY.value)
            )

        val context = LocalContext.current
        // This loader is passed down so that every image in the placeholder is loaded through the
        // same instance.
        val imageLoader = Coil.imageLoader(context)
        // A null type draws nothing inside the box.
        shimmerType?.let {
            when (shimmerType) {
                TMTShimmerType.DEFAULT -> TMTDefaultShimmer(gradBrush, modifier, imageLoader)
                TMTShimmerType.CENTER -> TMTCenterShimmer(gradBrush, modifier, imageLoader)
            }
        }
    }
}

/**
 * Centres a profile image above two bars on the sweeping brush background. The caller's modifier
 * is chained after the background and padding.
 */
@Composable
fun TMTCenterShimmer(
    brush: Brush,
    modifier: Modifier,
    imageLoader: ImageLoader
) {
    Column(
        modifier = Modifier
            .background(brush = brush)
            .padding(Dimens.shimmerPadding)
            .wrapContentHeight(Alignment.CenterVertically)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TMTProfileRow(imageLoader)
        Column(
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both bars share one height and differ only in width.
            TMTTextRow(imageLoader, Dimens.textRowHeight, Dimens.textRowFirstWidth)
            TMTTextRow(imageLoader, Dimens.textRowHeight, Dimens.textRowSecondWidth)
        }
    }
}

/**
 * Draws one resource image anchored to the bottom end over the brush background, with the caller's
 * modifier chained after the padding.
 */
@Composable
fun TMTDefaultShimmer(
    brush: Brush,
    modifier: Modifier,
    imageLoader: ImageLoader
) {
    // The painter is built by the helper from a drawable resource and the shared loader.
    val painterTop = networkImagePainterWithLoader(
        R.drawable.ic_tmo_text_logo,
        imageLoader
    )
    Box(
        modifier = Modifier
            .background(brush = brush)
            .padding(Dimens.shimmerPadding)
            .then(modifier),
        contentAlignment = Alignment.BottomEnd
    ) {
        // FillWidth scales the image to the box's width and keeps its aspect ratio.
        Image(
            painter = painterTop,
            contentDescription = stringResource(id = R.string.tmo_mobile),
            modifier = Modifier,
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Shows a single square profile image of fixed size, aligned to the start.
 */
@Composable
fun TMTProfileRow(imageLoader: ImageLoader) {
    Row(
        Modifier
            .wrapContentHeight(Alignment.CenterVertically),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            networkImagePainterWithLoader(R.drawable.ic_account, imageLoader), stringResource(R.string.profile),
            Modifier
                .size(
                    Dimens.profileImageSize,
                    Dimens.profileImageSize,
                ),
        )
    }
}

/**
 * Draws one bar, an outline image stretched by FillBounds to the given size.
 */
@Composable
fun TMTTextRow(imageLoader: ImageLoader, height: Dp, width: Dp) {
    Row(
        Modifier
            .wrapContentHeight(Alignment.CenterVertically),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The top padding is applied inside the fixed size, so the visible image is shorter than
        // height by Dimens.textRowTopPadding.
        Image(
            networkImagePainterWithLoader(R.drawable.ic_tmo_outline, imageLoader), stringResource(R.string.alt_mobile),
            Modifier
                .size(width, height)
                .padding(top = Dimens.textRowTopPadding),
            contentScale = ContentScale.FillBounds,
        )
    }
}
