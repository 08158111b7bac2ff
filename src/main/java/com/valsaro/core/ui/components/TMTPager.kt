package com.valsaro.core.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TMTPager(
    /**
     * Data for the ViewPager
     */
    content: List<Any>,
    /**
     * Modifiers to be applied to the root layout
     */
    modifier: Modifier = Modifier,
    /**
     * Orientation of the pager. Horizontal by default
     */
    orientation: Orientation = Orientation.Horizontal,
    /**
     * Index of the item that has to be selected initially
     */
    initialIndex: Int = 0,
    /**
     * Fraction of the item size. Used as a fraction of the screen width with Horizontal orientation
     * and as the fraction of the height with Vertical orientation
     */
    itemFraction: Float = 1.0f,
    /**
     * Spacing of items in the pager
     */
    itemSpacing: Dp = 0.dp,
    /**
     * Overshoot fraction is used to control the min over scroll range as animation
     */
    overshootFraction: Float = 0.5f,
    onItemSelect: (data: Any) -> Unit = {},
    /**
     * Factory that is invoked for creating UI elements for pageData
     */
    contentFactory: @Composable (pageData: Any) -> Unit,
    swipeable: Boolean = false,
    autoPlay: Boolean = true,
    endlessPager: Boolean = true,
) {
    // A fresh copy on each composition; the LaunchedEffect key compares lists by content, so equal
    // data does not restart it.
    val list = content.toMutableList()
    if (endlessPager) {
        // Reads content[0], so content must not be empty when endlessPager is true; the list then
        // holds content.size + 1 pages.
        list.add(content[0])
    }
    // Checked against the extended list, so with endlessPager initialIndex may equal content.size.
    require(initialIndex >= 0 && initialIndex <= list.lastIndex) { "Initial index out of bounds" }
    require(itemFraction > 0f && itemFraction <= 1f) { "Item fraction must be in the (0f, 1f] range" }
    require(overshootFraction > 0f && overshootFraction <= 1f) { "Overshoot fraction must be in the (0f, 1f] range" }

    val coroutineScope = rememberCoroutineScope()

    val userScrollEnabled = swipeable
    val flingEnabled = autoPlay


    // Created once; the apply block reruns on every recomposition so changed parameters reach the
    // state.
    val state = remember {
        PagerState()
    }.apply {
        pageSize = initialIndex
        pageCount = list.size
        // The measure policy multiplies the main-axis size by this value to get the page size.
        currentPageOffset = itemFraction
        pageOffsetFraction = overshootFraction
        pageSpacingFloat = LocalDensity.current.run { itemSpacing.toPx() }
        this.orientation = orientation
        // Indexes the extended list, so the last page of an endless pager reports content[0].
        this.pageChangeListener = { onItemSelect(list[it]) }
        this.coroutineScope = coroutineScope
        this.userScrollEnabled = userScrollEnabled
        this.flingEnabled = flingEnabled
        this.isDragging = endlessPager
    }

    Layout(
        modifier = modifier
            .clipToBounds()
            .then(state.inputModifier),
        content = {
            list.map {
                // Fills the cross axis; the main-axis size comes from the page constraints in the
                // measure policy.
                Box(
                    modifier = when (orientation) {
                        Orientation.Horizontal -> {
                            Modifier.fillMaxHeight(1f)
                        }
                        Orientation.Vertical -> {
                            Modifier.fillMaxWidth(1f)
                        }
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    contentFactory(it)
                }
            }
        },
        measurePolicy = TMTPagerMeasurePolicy(orientation, state, list)
    )

    // Snaps without animation, rerunning only when the list contents or initialIndex change.
    LaunchedEffect(key1 = list, key2 = initialIndex) {
        val targetValue = (state.pageSize + state.pageSpacing) * initialIndex
        state.offsetAnimatable.snapTo(targetValue)
    }
}
