/*
 * Builds a duration picker with two scroll wheels in a card: hours 0–23 and minutes in five-minute
 * steps, split by a colon. Each wheel repeats its range 100 times in a LazyColumn and starts in
 * the middle copy, so it can be scrolled far in either direction. A wheel works out its centred
 * row from the list's scroll position and passes that row's value to its callback each time it
 * changes. When a fling starts, the list jumps to a whole row. Setting the clear flag to true
 * scrolls the hour wheel to 1 and the minute wheel to 0.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import kotlinx.coroutines.launch

/**
 * Places the hour and minute wheels side by side; it keeps no state of its own, so the caller owns
 * the values and learns of changes only through the two callbacks.
 */
@Composable
fun DurationDialogPicker(
    selectedHour: Int,
    selectedMinute: Int,
    onHourSelected: (Int) -> Unit,
    onMinuteSelected: (Int) -> Unit,
    isClearEnabled: Boolean,
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values.paddings.container),
        contentAlignment = Alignment.Center,
    ) {
        TWCard(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            content = {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(vertical = values.paddings.item),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TWNumberPicker(
                        selectedNumber = selectedHour,
                        onNumberSelected = onHourSelected,
                        clearState = isClearEnabled
                    )
                    TWText(
                        text = ":",
                        modifier = Modifier.padding(horizontal = values.paddings.item),
                        style = getLabelTextStyle()
                    )
                    TWMinutePicker(
                        selectedMinute = selectedMinute,
                        onMinuteSelected = onMinuteSelected,
                        clearState = isClearEnabled
                    )
                }
            }
        )
    }
}


/**
 * Draws one wheel from state the caller owns: listState scrolls it and centeredItemIndex picks the
 * highlighted row, so both must use extendedRange indices.
 */
@Composable
fun GetScrollableRangePicker(
    itemHeight: Float, // Переконуємося, що itemHeight є Float
    visibleItemCount: Int,
    itemWidth: Float,
    listState: LazyListState,
    extendedRange: List<Int>,
    centeredItemIndex: Int,
    colours: TWColours
) {
    // The height fits exactly visibleItemCount rows, e.g. 48 × 3 = 144dp.
    Box(
        modifier = Modifier
            .height((itemHeight * visibleItemCount).dp)
            .width(itemWidth.dp) // Визначаємо фіксовану ширину і висоту
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth(),
            flingBehavior = rememberSnappingFlingBehavior(listState = listState, itemHeight = itemHeight)
        ) {
            item {
                // The spacer is visibleItemCount / 2 rows tall, using integer division, so 1 row
                // when the count is 3; it lets the first number reach the centre. Because it is
                // lazy item 0, each number sits one lazy index after its extendedRange index, so a
                // firstVisibleItemIndex of k puts extendedRange[k] in the centre. The pickers rely
                // on this when they use firstVisibleItemIndex directly as an extendedRange index.
                Spacer(modifier = Modifier.height((itemHeight * (visibleItemCount / 2)).dp))
            }

            itemsIndexed(extendedRange) { index, number ->
                val isCentered = index == centeredItemIndex
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight.dp),
                    contentAlignment = Alignment.Center
                ) {
                    TWText(
                        text = "%02d".format(number),
                        style = if (isCentered) {
                            getLabelTextStyle().copy(color = colours.text.primary)
                        } else {
                            getLabelTextStyle().copy(color = colours.text.secondary)
                        }
                    )
                }
            }

            item {
                // Matching end padding lets the last number reach the centre.
                Spacer(modifier = Modifier.height((itemHeight * (visibleItemCount / 2)).dp))
            }
        }
        // Declared after the list, so it is drawn on top of it: a row-sized box in the centre with
        // 2dp lines along its top and bottom edges, which frames the centred row.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(width = 48.dp, height = itemHeight.dp)
                .drawWithContent {
                    drawContent()
                    drawLine(
                        color = colours.background.screen,
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f),
                        strokeWidth = 2.dp.toPx()
                    )
                    drawLine(
                        color = colours.background.screen,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 2.dp.toPx()
                    )
                }
        )
    }
}

@Composable
fun PickerWithCircularScrollHour(
    range: List<Int>,
    selectedNumber: Int,
    onNumberSelected: (Int) -> Unit,
    isClearEnabled: Boolean
) {
    val colours = LocalTWTheme.current.currentColours

    val (itemHeight, itemWidth) = defaultPickerSize()
    val visibleItemCount = 3
    // Number the list returns to when the picker is cleared
    val autoScrollToNumber = 1

    // Repeats the range back to back, e.g. 24 hours × 100 = 2400 entries, so that entry i always
    // holds range[i % range.size].
    val extendedRange = (1..100).flatMap { range }

    // This is the start of copy 50: 24 × 50 = 1200. A selectedNumber of 7 starts at index 1207,
    // which centres 7. If the number is not in range, indexOf gives -1 and the wheel starts one
    // row earlier, on the range's last value.
    val middleOfExtendedRange = range.size * 50
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = range.indexOf(selectedNumber) + middleOfExtendedRange
    )

    // The effect is keyed on the flag, so it runs each time the flag changes but scrolls only when
    // the flag becomes true, e.g. to 1 + 1200 = 1201. The bounds check skips the scroll when the
    // index falls outside the list.
    LaunchedEffect(isClearEnabled) {
        if (isClearEnabled) {
            val indexToScroll = range.indexOf(autoScrollToNumber) + middleOfExtendedRange
            if (indexToScroll in extendedRange.indices) {
                listState.scrollToItem(indexToScroll)
            }
        }
    }

    val density = LocalDensity.current

    // The centre moves to the next row once the top row has scrolled at least half its height out
    // of view. For example, 48dp at density 2 is 96px, so an offset of 48px or more gives k + 1.
    val centeredItemIndex by derivedStateOf {
        val firstVisibleItemIndex = listState.firstVisibleItemIndex
        val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset

        if (firstVisibleItemScrollOffset >= with(density) { itemHeight.toPx() } / 2) {
            firstVisibleItemIndex + 1
        } else {
            firstVisibleItemIndex
        }
    }

    // Runs on first composition and again each time the centred row changes. The modulo works
    // because the list repeats range, e.g. 1207 % 24 = 7, and extendedRange[7] is 7.
    LaunchedEffect(centeredItemIndex) {
        val selectedItem = extendedRange[centeredItemIndex % range.size]
        onNumberSelected(selectedItem)
    }

    GetScrollableRangePicker(
        itemHeight = itemHeight.value,
        visibleItemCount = visibleItemCount,
        itemWidth = itemWidth.value,
        listState = listState,
        extendedRange = extendedRange,
        centeredItemIndex = centeredItemIndex,
        colours = colours
    )
}

/**
 * Works the same way as the hour wheel except that clearing targets 0. With 12 minute values, the
 * middle copy starts at 600, index 603 maps to 603 % 12 = 3, which is 15, and clearing scrolls to
 * 600.
 */
@Composable
fun PickerWithCircularScrollMinute(
    range: List<Int>,
    selectedNumber: Int,
    onNumberSelected: (Int) -> Unit,
    isClearEnabled: Boolean
) {
    val colours = LocalTWTheme.current.currentColours

    val (itemHeight, itemWidth) = defaultPickerSize()
    val visibleItemCount = 3
    // Number the list returns to when the picker is cleared
    val autoScrollToNumber = 0

    val extendedRange = (1..100).flatMap { range }

    val middleOfExtendedRange = range.size * 50
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = range.indexOf(selectedNumber) + middleOfExtendedRange
    )

    LaunchedEffect(isClearEnabled) {
        if (isClearEnabled) {
            val indexToScroll = range.indexOf(autoScrollToNumber) + middleOfExtendedRange
            if (indexToScroll in extendedRange.indices) {
                listState.scrollToItem(indexToScroll)
            }
        }
    }

    val density = LocalDensity.current

    val centeredItemIndex by derivedStateOf {
        val firstVisibleItemIndex = listState.firstVisibleItemIndex
        val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset

        if (firstVisibleItemScrollOffset >= with(density) { itemHeight.toPx() } / 2) {
            firstVisibleItemIndex + 1
        } else {
            firstVisibleItemIndex
        }
    }

    LaunchedEffect(centeredItemIndex) {
        val selectedItem = extendedRange[centeredItemIndex % range.size]
        onNumberSelected(selectedItem)
    }

    GetScrollableRangePicker(
        itemHeight = itemHeight.value,
        visibleItemCount = visibleItemCount,
        itemWidth = itemWidth.value,
        listState = listState,
        extendedRange = extendedRange,
        centeredItemIndex = centeredItemIndex,
        colours = colours
    )
}

@Composable
fun TWMinutePicker(
    selectedMinute: Int,
    onMinuteSelected: (Int) -> Unit,
    clearState: Boolean
) {
    // Gives 0, 5, …, 55: 12 values.
    val minuteRange = (0..11).map { it * 5 }
    PickerWithCircularScrollMinute(
        range = minuteRange,
        selectedNumber = selectedMinute,
        onNumberSelected = onMinuteSelected,
        isClearEnabled = clearState
    )
}

@Composable
fun TWNumberPicker(
    selectedNumber: Int,
    onNumberSelected: (Int) -> Unit,
    clearState: Boolean
) {
    // Gives hours 0 to 23: 24 values.
    val numberRange = (0..23).toList()
    PickerWithCircularScrollHour(
        range = numberRange,
        selectedNumber = selectedNumber,
        onNumberSelected = onNumberSelected,
        isClearEnabled = clearState
    )
}

/**
 * Returns the height first and the width second, the same order the callers destructure them in;
 * both are 48dp.
 */
@Composable
fun defaultPickerSize(): Pair<Dp, Dp> {
    val itemWidth: Dp = 48.dp
    val itemHeight: Dp = 48.dp
    return itemHeight to itemWidth
}

/**
 * Replaces fling momentum with a jump to a whole row, chosen from the scroll position at the
 * moment the fling starts.
 */
@Composable
private fun rememberSnappingFlingBehavior(
    listState: LazyListState,
    itemHeight: Float
): FlingBehavior {
    val scope = rememberCoroutineScope()
    // Converts the row height to pixels because the list reports its offsets in pixels.
    val itemHeightPx = with(LocalDensity.current) { itemHeight.dp.toPx() }
    return object : FlingBehavior {
        override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
            val firstVisibleIndex = listState.firstVisibleItemIndex
            val scrollOffset = listState.firstVisibleItemScrollOffset

            val snapThreshold = itemHeightPx / 2
            // The next row wins only when the offset passes 70% of a row, e.g. 48 + 19.2 = 67.2px
            // for a 96px row. This is a higher bar than the half-row rule the pickers use to
            // choose the highlighted row.
            val moveToNextItem = scrollOffset > snapThreshold + itemHeightPx * 0.2f

            val targetIndex = if (moveToNextItem) firstVisibleIndex + 1 else firstVisibleIndex
            // The jump runs in the composition's coroutine scope, not through this ScrollScope, so
            // performFling returns without waiting for it.
            scope.launch {
                listState.scrollToItem(targetIndex)
            }
            // The whole velocity is returned as unconsumed, because this fling itself scrolls
            // nothing.
            return initialVelocity
        }
    }
}
