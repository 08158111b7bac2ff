/*
 * Draws loading placeholders for the discover screens with Compose. TWShimmer measures the width
 * it is offered and animates a diagonal gradient band across it. It then passes the brush and a
 * shared Coil image loader to one of two layouts, chosen by the shimmer type, and those layouts
 * draw drawable images through networkImagePainterWithLoader. TWDiscoverShimmer and
 * TWHeaderShimmer work on their own, pulsing solid colours back and forth between palette entries
 * picked by the system dark-theme setting. Apart from their remembered infinite transitions, none
 * of these composables keep any state.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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

import com.meldalio.tworld.feature.discoverinterface.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.images.networkImagePainterWithLoader

import unnamed.Dimens

/**
 * Shows a theme-background box sized to its content and, inside it, the layout for shimmerType. A
 * null type leaves just the box, and any value other than CENTER or DEFAULT draws nothing. The
 * caller's modifier is not applied to the outer box; it goes to the chosen layout instead.
 */
@Composable
fun TWShimmer(
    modifier: Modifier = Modifier ,
    shimmerType: TMTShimmerType? = null,
    brushColor: Color = LocalTWTheme.current.currentColours().shimmer.baseColor,
) {
    // The first and last stops share alpha 0.9 and the middle drops to 0.7. With the linear
    // gradient's default clamp mode, everything outside the moving band looks uniform and only the
    // band reads lighter.
    val shimmerColors = listOf(
        brushColor.copy(alpha = 0.9f),
        brushColor.copy(alpha = 0.7f),
        brushColor.copy(alpha = 0.9f),
    )

    BoxWithConstraints(
        modifier = Modifier
            .wrapContentSize()
            .background(LocalTWTheme.current.currentColours().backgroundColours.background),
        contentAlignment = Alignment.Center
    ) {
        // maxWidth comes from the incoming constraints, so the sweep distance follows the space
        // the parent offers rather than the size of the drawn content.
        val shimmerWidth = maxWidth
        val shimmerHeight = maxWidth

        val shimmerPx = with(LocalDensity.current) { shimmerWidth.toPx() }
        val shimmerPxHeight = with(LocalDensity.current) { shimmerHeight.toPx() }
        // The band is 30% of the width in pixels. At 400 px it is 120 px wide, so the offset runs
        // up to 520 px and the band's trailing edge ends at 400 px, right at the far edge.
        val gradientWidth = shimmerPx * 0.3f

        val infiniteTransition = rememberInfiniteTransition()
        // Each cycle waits 500 ms, moves linearly for 2000 ms, and then, because of Restart, jumps
        // back to the start offset.
        val offsetX by infiniteTransition.animateFloat(
            initialValue = Dimens.shimmerStartOffset,
            targetValue = shimmerPx + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2000, delayMillis = 500, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
        // Uses the same transition and the same spec as offsetX, so both offsets advance in
        // lockstep and the band moves diagonally.
        val offsetY by infiniteTransition.animateFloat(
            initialValue = Dimens.shimmerStartOffset,
            targetValue = shimmerPxHeight + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2000, delayMillis = 500, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )

        // The gradient band trails the animated offset diagonally by gradientWidth
        val brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(offsetX-gradientWidth, offsetY -gradientWidth),
            end = Offset(offsetX, offsetY)
        )
        // Coil's app-wide loader is fetched once here and passed down, so every image in the
        // chosen layout uses the same loader.
        val imageLoader = Coil.imageLoader(LocalContext.current)

        shimmerType?.let { shType ->
            when(shType){
                TMTShimmerType.CENTER -> TWCenterShimmer(brush,modifier,imageLoader)
                TMTShimmerType.DEFAULT -> TWDefaultShimmer(brush,modifier,imageLoader)
                else -> Unit
            }
        }

    }
}

/**
 * Draws the logo in the bottom-end corner on top of the animated brush. Background and padding
 * come before the caller's modifier in the chain, so a caller size applies inside the padding: a
 * 100 dp width with padding p on each side measures 100 + 2p.
 */
@Composable
fun TWDefaultShimmer(
    brush:Brush,
    modifier: Modifier,
    imageLoader: ImageLoader,
){
    // The painter is built from a local drawable resource id, loaded through the shared loader.
    val painter = networkImagePainterWithLoader(R.drawable.ic_tmt_logo ,imageLoader)
    Box(
        modifier = Modifier
            .background(brush)
            .padding(Dimens.shimmerPadding)
            .then(modifier ),
        contentAlignment = Alignment.BottomEnd
    ) {
        // FillWidth scales the logo to the box's width while keeping its aspect ratio.
        Image(
            painter,
            contentDescription = stringResource(R.string.tmo_app_logo_cd) ,
            modifier = Modifier  ,
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Stacks a profile image above two bar images, all centred, over the animated brush. As in
 * TWDefaultShimmer, the caller's modifier sits inside the padding.
 */
@Composable
fun TWCenterShimmer(
    brush:Brush,
    modifier: Modifier,
    imageLoader: ImageLoader,
){
    Column (
        modifier = Modifier
            .background(brush)
            .padding(
                Dimens.shimmerPadding
            )
            .wrapContentHeight(Alignment.CenterVertically)
            .then(modifier ),
        verticalArrangement = Arrangement.Center ,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        TMTProfileRow(imageLoader)
        Column(
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // The two rows share one height and differ only in their widths from Dimens.
            TMTTextRow(
                imageLoader,
                height =  Dimens.textRowHeight,
                width =  Dimens.textRowFirstWidth
            )
            TMTTextRow(
                imageLoader,
                height =  Dimens.textRowHeight,
                width =  Dimens.textRowSecondWidth
            )

        }
    }


}

/**
 * Places the default profile drawable at a fixed square size taken from Dimens.
 */
@Composable
fun TMTProfileRow(
    imageLoader: ImageLoader,
){
    Row(
        modifier = Modifier
            .wrapContentHeight(Alignment.CenterVertically) ,
        horizontalArrangement = Arrangement.Start ,
        verticalAlignment = Alignment.Top
    ) {
        val painter = networkImagePainterWithLoader(R.drawable.ic_default_profile ,imageLoader)
        Image(
            painter ,
            contentDescription = stringResource(R.string.saving_discovery_shimmer_profile_cd) ,
            modifier = Modifier.size(Dimens.profileImageSize)
        )
    }
}

/**
 * The fixed size is applied before the top padding, so the padding eats into it. A height h with
 * top padding t leaves an image area h − t tall, and FillBounds stretches the background drawable
 * to fill that area without keeping its aspect ratio.
 */
@Composable
fun TMTTextRow(
    imageLoader: ImageLoader,
    height: Dp,
    width: Dp
){
    Row(
        modifier = Modifier
            .wrapContentHeight(Alignment.CenterVertically) ,
        horizontalArrangement = Arrangement.Start ,
        verticalAlignment = Alignment.Top
    ) {
        val painter = networkImagePainterWithLoader(R.drawable.ic_initial_square_bg ,imageLoader)
        Image(
            painter ,
            contentDescription = stringResource(R.string.saving_discovery_shimmer_text_row_cd) ,
            modifier = Modifier.size(
                width  = width,
                height  = height,
            ).padding(top = Dimens.textRowTopPadding) ,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * A card placeholder: a rounded, full-width box whose colour pulses, with two bars in its
 * bottom-start corner pulsing in a different colour pair.
 */
@Composable
fun TWDiscoverShimmer() {
    // The system setting, not LocalTWTheme, picks between the dark and light palette entries
    // below.
    val isDarkTheme = isSystemInDarkTheme()
    val infiniteTransition = rememberInfiniteTransition(label = "transDiscover")

    // With Reverse, the colour goes from initial to target in 1000 ms and back in another 1000 ms,
    // so one full pulse lasts 2 s.
    val boxColor by infiniteTransition.animateColor(
        initialValue = if (isDarkTheme) com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.darkShimmerEnd else com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.lightShimmerEnd,
        targetValue = if (isDarkTheme) com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.darkShimmerStart else com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.lightShimmerStart,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = "boxColor"
    )

    // A separate transition from the box's, with the same timing, so both colours start together
    // and keep the same period.
    val rowTransition = rememberInfiniteTransition(label = "transRow")

    val rowColor by rowTransition.animateColor(
        initialValue = if (isDarkTheme) com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.darkShimmerStart else com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.lightSoft,
        targetValue = if (isDarkTheme) com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.darkSoft else com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.lightShimmerEnd,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = "rowColor"
    )

    // The background is clipped to the rounded shape, and the padding that follows insets the bars
    // from the card's edges.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(Dimens.discoverCardHeight)
            .background(
                color = boxColor,
                shape = RoundedCornerShape(Dimens.cornerRadius)
            )
            .padding(Dimens.shimmerPadding),
        contentAlignment = Alignment.BottomStart
    ) {
        // The bars sit in the bottom-start corner because of the outer Box's alignment, inset by
        // its padding.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(Dimens.discoverFirstRowWidth)
                    .height(Dimens.discoverFirstRowHeight)
                    .background(
                        color = rowColor,
                        shape = RoundedCornerShape(Dimens.cornerRadius)
                    )
            )
            // Keeps a fixed gap between the two bars, which share rowColor.
            Spacer(modifier = Modifier.height(Dimens.discoverRowSpacing))
            Box(
                modifier = Modifier
                    .width(Dimens.discoverSecondRowWidth)
                    .height(Dimens.discoverSecondRowHeight)
                    .background(
                        color = rowColor,
                        shape = RoundedCornerShape(Dimens.cornerRadius)
                    )
            )
        }
    }
}


/**
 * A single fixed-size rounded bar that pulses between two palette colours, 1000 ms each way.
 */
@Composable
fun TWHeaderShimmer(modifier: Modifier) {
    val isDarkTheme = isSystemInDarkTheme()
    val infiniteTransition = rememberInfiniteTransition(label = "transHeader")
    val backgroundColor by infiniteTransition.animateColor(
        initialValue = if (isDarkTheme) com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.darkShimmerStart else com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.lightSoft,
        targetValue = if (isDarkTheme) com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.darkSoft else com.valsaro.core.designsystem.theme.TMOTheme.colorScheme.palette.lightShimmerStart,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = "headerBg"
    )
    // The caller's modifier comes first, so any padding or offset it adds wraps the fixed-size
    // coloured box from the outside.
    Box(
        modifier = modifier
            .width(Dimens.headerShimmerWidth)
            .height(Dimens.headerShimmerHeight)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(Dimens.cornerRadius)
            )
    )
}
