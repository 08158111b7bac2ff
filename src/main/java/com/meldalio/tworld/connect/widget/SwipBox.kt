package com.meldalio.tworld.connect.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * A composable that implements a swipeable box with customizable content at different swipe directions
 *
 * @param modifier The modifier to be applied to the SwipeBox
 * @param state The initial state of the SwipeableState
 * @param direction The direction or directions in which the content can be swiped (default: EndToStart)
 * @param startContentWidth The width of the content shown when swiping from start to end
 * @param startContent Composable content to be displayed at the start position as SwipeableState and swipe progress
 * @param endContentWidth The width of the content shown when swiping from end to start
 * @param endContent Composable content to be displayed at the end position as SwipeableState and swipe progress
 * @param thresholds Function defining the thresholds for swipe anchors
 * @param content Main content of the SwipeBox as SwipeableState and swipe progress
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeBox(
    modifier: Modifier = Modifier,
    state: SwipeableState<Int> = rememberSwipeableState(0),
    direction: SwipeDirection = SwipeDirection.EndToStart,
    startContentWidth: Dp = 0.dp,
    startContent: @Composable (RowScope.(SwipeableState<Int>, Float) -> Unit)? = null,
    endContentWidth: Dp = 0.dp,
    endContent: @Composable (RowScope.(SwipeableState<Int>, Float) -> Unit)? = null,
    thresholds: (from: Int, to: Int) -> ThresholdConfig = { _, _ -> FixedThreshold(12.dp) },
    content: @Composable BoxScope.(SwipeableState<Int>, Float, Float) -> Unit
) {
    val startWidth = with(LocalDensity.current) { startContentWidth.toPx()}
    val endWidth = with(LocalDensity.current) { endContentWidth.toPx()}
    // Anchor keys are pixel offsets and values are state indices: 0 is closed, startWidth opens
    // the start side, and -endWidth opens the end side. With 80.dp at density 2, the anchors are
    // 0f, 160f or -160f.
    val anchors = when (direction) {
        SwipeDirection.StartToEnd -> mapOf(0f to 0, startWidth to 1)
        SwipeDirection.EndToStart -> mapOf(0f to 0, -endWidth to 1)
        SwipeDirection.Both -> mapOf(0f to 0, startWidth to 1, -endWidth to 2)
    }
    // Clamps the drawn offset so the main content never moves toward a side that has no anchor for
    // this direction.
    val offsetRange  = when (direction) {
        SwipeDirection.StartToEnd -> 0f..Float.POSITIVE_INFINITY
        SwipeDirection.EndToStart -> Float.NEGATIVE_INFINITY..0f
        SwipeDirection.Both -> Float.NEGATIVE_INFINITY..Float.POSITIVE_INFINITY
    }

    // Progress is the offset divided by the revealed width. For example, -80px over a 160px end
    // width gives 0.5. The opposite side's progress stays 0 while the offset points the other way.
    val startAnchoredProgress by animateFloatAsState(
        targetValue = if (state.offset.value > 0f) (abs(state.offset.value.div(startWidth))) else 0f,
        label = "startSwipeProgress"
    )
    val endAnchoredProgress by animateFloatAsState(
        targetValue = if (state.offset.value < 0f) (abs(state.offset.value.div(endWidth))) else 0f,
        label = "endSwipeProgress"
    )

    // The revealed width follows the progress, so 80.dp at progress 0.5 shows 40.dp.
    val animatedStartWidth = startContentWidth * startAnchoredProgress
    val animatedEndWidth = endContentWidth * endAnchoredProgress


    // Min intrinsic height lets the revealed rows, which fill the height, match the main content's
    // height. Clipping hides whatever the offset pushes outside the box.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clipToBounds()
    ) {
        // Start and end content revealed when swiping
        Row(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            horizontalArrangement = when (direction) {
                SwipeDirection.StartToEnd -> Arrangement.Start
                SwipeDirection.EndToStart -> Arrangement.End
                // SpaceBetween keeps start content at the left edge and end content at the right
                // edge.
                SwipeDirection.Both -> Arrangement.SpaceBetween
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Start content is composed only for directions that anchor a start-side swipe.
            if (direction == SwipeDirection.StartToEnd || direction == SwipeDirection.Both) {
                if (startContent != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(animatedStartWidth)
                            .clipToBounds(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        startContent(state, startAnchoredProgress)
                    }
                }
            }

            // End content is composed only for directions that anchor an end-side swipe.
            if (direction == SwipeDirection.EndToStart || direction == SwipeDirection.Both) {
                if (endContent != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(animatedEndWidth)
                            .clipToBounds(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        endContent(state, endAnchoredProgress)
                    }
                }
            }
        }

        // Main content handler
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .offset {
                    // The lambda form reads the offset at placement, so dragging moves the content
                    // without recomposing this box.
                    IntOffset(
                        x = state.offset.value.coerceIn(offsetRange).toInt(),
                        y = 0
                    )
                }
                .swipeable(
                    state = state,
                    anchors = anchors,
                    thresholds = thresholds,
                    orientation = Orientation.Horizontal,
                    reverseDirection = false
                )
        ) {
            // Content receives both progresses so it can react to whichever side is opening.
            content(state, startAnchoredProgress, endAnchoredProgress)
        }
    }
}
