/*
 * Drives a paged strip with one animated scroll offset, moved either by the user's drag-and-fling
 * gestures or by a timed auto-advance loop. Both paths write offsetAnimatable and then call
 * updateIndex, which turns the pixel offset into a page index by dividing by page size plus
 * spacing and reports it through listener. Every coroutine is launched in the scope held in
 * coroutineScope, so it must be set before inputModifier's pointer block runs. userScrollEnabled
 * and flingEnabled are read once, when that block starts.
 */
package com.valsaro.core.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.spring
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PagerState {

    /**
     * Holds the current page index written by updateIndex, not a pixel size; it is the value
     * passed to listener.
     */
    private val pageSize = mutableIntStateOf(0)
    /**
     * Holds the index that was current before the last change, starting at -1 before any change.
     */
    private val pageSpacing = mutableIntStateOf(-1)
    private val pageCount = mutableIntStateOf(0)
    private val currentPageOffset = mutableFloatStateOf(0f)

    /**
     * Shifts both drag limits by this fraction of the container; for example, 0.5 on a 1000 px
     * container lowers min by 500.
     */
    val pageOffsetFraction = mutableFloatStateOf(0f)

    /**
     * Pixel spacing and pixel page size used by all offset arithmetic through getPageSpacing and
     * getPageSize.
     */
    private val pageSpacingFloat = mutableFloatStateOf(0F)

    private val pageSizeInt = mutableIntStateOf(0)

    private val orientation = mutableStateOf(Orientation.Horizontal)

    val coroutineScope = mutableStateOf<CoroutineScope?>(null)
    val listener = mutableStateOf<(Int) -> Unit>({})

    val userScrollEnabled = mutableStateOf(false)
    val flingEnabled = mutableStateOf(true)

    private val isDragging = mutableStateOf(false)
    /**
     * The single scroll position in pixels, shared by dragging, fling snapping and auto-advance;
     * it is changed only inside launched coroutines.
     */
    private val offsetAnimatable = Animatable(0f)

    private val springSpec = spring<Float>(
        dampingRatio = 0.75f,
        stiffness = 200f // Low Stiffness
    )

    /**
     * The key is evaluated once, while PagerState is constructed, so it is the page count at that
     * moment.
     */
    val inputModifier = Modifier.pointerInput(getPageCount()) {
        if (userScrollEnabled.value) {
            forEachGesture {
                awaitPointerEventScope {
                    val velocityTracker = VelocityTracker()
                    val decay = splineBasedDecay<Float>(this)
                    val awaitFirstDown = awaitFirstDown()
                    // Limits are computed once per gesture, from the container size at first
                    // touch.
                    val offsetLimit = calculateOffsetLimit(this@pointerInput)

                    // Subtracting the delta makes a drag toward the left or top increase the
                    // offset; the tracker records absolute positions for the fling velocity.
                    val dragHandler: (PointerInputChange) -> Unit = { change ->
                        coroutineScope.value?.launch {
                            val delta = when (orientation.value) {
                                Orientation.Horizontal -> change.positionChange().x
                                Orientation.Vertical -> change.positionChange().y
                            }
                            val newOffset = offsetAnimatable.value - delta
                            val clampedOffset = newOffset.coerceIn(offsetLimit.min, offsetLimit.max)
                            offsetAnimatable.snapTo(clampedOffset)
                            updateIndex(offsetAnimatable.value)
                        }
                        velocityTracker.addPosition(
                            change.uptimeMillis,
                            change.position,
                        )
                    }

                    when (orientation.value) {
                        Orientation.Horizontal -> {
                            horizontalDrag(awaitFirstDown.id, dragHandler)
                        }

                        Orientation.Vertical -> {
                            verticalDrag(awaitFirstDown.id, dragHandler)
                        }
                    }

                    // Velocity is positive for motion right or down, so it is negated below to
                    // match the offset direction.
                    val velocity = when (orientation.value) {
                        Orientation.Horizontal -> velocityTracker.calculateVelocity().x
                        Orientation.Vertical -> velocityTracker.calculateVelocity().y
                    }

                    // Snap to the nearest page after the fling.
                    coroutineScope.value?.launch {
                        val predictedEndOffset =
                            decay.calculateTargetValue(offsetAnimatable.value, -velocity)
                        // Worked example with page 300 and spacing 20: a predicted end of 950
                        // gives remainder 50, which is below 150, so endIndex is 3 and the target
                        // is 960. A predicted end of 1100 gives remainder 200, so endIndex is 4
                        // and the target is 1280.
                        val remainder = (predictedEndOffset.toInt() % getPageSize())
                        val additionalPage =
                            if (abs(remainder) > getPageSize() / 2f) 1 else 0
                        val endIndex = (abs(predictedEndOffset) / getPageSize()).toInt() + additionalPage
                        val targetOffset =
                            endIndex * (getPageSize() + getPageSpacing())
                        // A negative prediction stays negative, so the clamp below pulls it to 0.
                        val sign = sign(predictedEndOffset)
                        val actualOffset = sign * targetOffset

                        // The target is clamped to the last page's start, (count - 1) * (size +
                        // spacing), and updateIndex runs on every animation frame.
                        offsetAnimatable.animateTo(
                            targetValue = actualOffset.coerceIn(
                                0f,
                                (getPageCount() - 1) * (getPageSize() + getPageSpacing()).toFloat()
                            ),
                            initialVelocity = -velocity,
                            animationSpec = springSpec,
                            block = {
                                updateIndex(this.value)
                            }
                        )
                    }
                }
            }
        }
        // The loop repeats every three seconds until its coroutine scope is cancelled, pushing
        // forward with a fixed velocity of 3000.
        if (flingEnabled.value) {
            val decay = splineBasedDecay<Float>(this)
            // Advances the pager automatically every 3 seconds.
            coroutineScope.value?.launch {
                while (true) {
                    delay(3000)
                    val predictedEndOffset =
                        decay.calculateTargetValue(offsetAnimatable.value, 3000f)
                    // Skips the tick while the page size is zero, because the remainder below
                    // divides by it.
                    if (getPageSize() == 0) continue
                    val remainder = (predictedEndOffset.toInt() % getPageSize())
                    val additionalPage =
                        if (abs(remainder) > getPageSize() / 2f) 1 else 0
                    val endIndex = (abs(predictedEndOffset) / getPageSize()).toInt() + additionalPage
                    val targetOffset =
                        endIndex * (getPageSize() + getPageSpacing())
                    val sign = sign(predictedEndOffset)
                    val actualOffset = sign * targetOffset

                    // This branch is taken after updateIndex has wrapped the current index to 0
                    // while the previous index is still larger. It clears the previous index and
                    // jumps the offset back to the start instead of animating.
                    if (pageSize.intValue == 0 && (pageSpacing.intValue > pageSize.intValue)) {
                        pageSpacing.intValue = -1
                        offsetAnimatable.snapTo(0f)
                    } else {
                        offsetAnimatable.animateTo(
                            targetValue = actualOffset.coerceIn(
                                0f,
                                (getPageCount() - 1) * (getPageSize() + getPageSpacing()).toFloat()
                            ),
                            initialVelocity = 3000f,
                            animationSpec = springSpec,
                            block = {
                                updateIndex(this.value)
                            }
                        )
                    }
                }
            }
        }
    }

    fun getPageSize(): Int {
        return pageSizeInt.intValue
    }

    fun getPageSpacing(): Float {
        return pageSpacingFloat.floatValue
    }

    fun getPageCount(): Int {
        return pageCount.intValue
    }

    private fun calculateOffsetLimit(scope: PointerInputScope): OffsetLimit {
        val containerSize = when (orientation.value) {
            Orientation.Horizontal -> scope.size.width
            Orientation.Vertical -> scope.size.height
        }
        // Centers a page in the container; for example, a container of 1000 and a page of 800 give
        // 100.
        val extraSpace = (containerSize - getPageSize()) / 2f
        val min = pageOffsetFraction.floatValue * -containerSize + extraSpace
        val max =
            (getPageCount() * (getPageSize() + getPageSpacing()) - (1f - pageOffsetFraction.floatValue) * containerSize) + extraSpace

        return OffsetLimit(min, max)
    }

    private fun itemIndex(offset: Int): Int {
        // Worked example: an offset of 470 with page 300 and spacing 20 gives 1.47, which rounds
        // to index 1.
        val index = (offset / (getPageSize() + getPageSpacing())).roundToInt()
        return index.coerceIn(0, getPageCount() - 1)
    }

    /**
     * Calls listener only when the index changes to a page other than the last one. Reaching the
     * last page instead resets the current index to 0 and reports the last index.
     */
    private fun updateIndex(offset: Float) {
        val index = itemIndex(offset.roundToInt())
        if (index != pageSize.intValue && index != (getPageCount() - 1)) {
            pageSpacing.intValue = pageSize.intValue
            pageSize.intValue = index
            listener.value(pageSize.intValue)
        } else if (index == (getPageCount() - 1)) {
            // Reaching the last page wraps back to the first one.
            pageSize.intValue = 0
            // This branch runs on every call made while the offset sits on the last page,
            // including each animation frame.
            listener.value(index)
        }
    }

    /**
     * Pixel bounds that clamp the offset during a drag.
     */
    data class OffsetLimit(
        val min: Float,
        val max: Float
    )
}
