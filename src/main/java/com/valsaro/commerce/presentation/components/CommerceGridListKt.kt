/*
 * Arranges item cells in grids for Compose screens, either as a fixed, non-lazy stack of Rows or
 * as a lazy staggered grid. CommerceCustomColumnGridList works out a padded cell count and a row
 * count, then fills each row, handing the caller an index and a semantics Modifier for each cell.
 * CommerceGridList picks a vertical or horizontal lazy staggered grid from CommerceGridType. Both
 * read item spacing from LocalTWValues, so they need that composition local to be provided.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

/**
 * Lays out [itemsCount] cells in rows of [columnCount] columns. An odd item count is padded
 * with one empty, weighted cell at the end.
 */
@Composable
fun CommerceCustomColumnGridList(
    modifier: Modifier = Modifier,
    itemsCount: Int,
    columnCount: Int = 2,
    content: @Composable RowScope.(Int, Modifier) -> Unit
) {
    // Parity is checked against 2, not against columnCount.
    val isOddItem = itemsCount % 2 != 0
    // Adds one slot for the filler cell, so 5 items become 6 slots.
    val itemCount: Int = if (isOddItem) itemsCount + 1 else itemsCount
    // Ceiling division: 6 slots with 2 columns gives 3 rows, and 4 slots with 3 columns gives 1 +
    // 1 = 2 rows.
    val rowCount = itemCount / columnCount + if (itemCount.mod(columnCount) > 0) 1 else 0
    Column(
        modifier = modifier
            .padding()
            .semantics(
                mergeDescendants = false,
            ) {
                // Reports the real item count as rows of a single column, so the filler cell is
                // not counted.
                collectionInfo = CollectionInfo(itemsCount, 1)
            },
        verticalArrangement = Arrangement.spacedBy(LocalTWValues.current.literals.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row's height is set to its tallest child's maximum intrinsic height.
        for (y in 0 until rowCount) {
            // The index of this row's first cell, for example 4 when y is 2 and columnCount is 2.
            val fromIndex = y * columnCount
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(
                    LocalTWValues.current.literals.itemSpacing
                ),
                verticalAlignment = Alignment.Top,
            ) {
                for (x in 0 until columnCount) {
                    val cellIndex = x + fromIndex
                    // Slots past the padded count are skipped, so a last row can hold fewer cells:
                    // with 4 items and 3 columns, row 1 holds only index 3.
                    if (cellIndex < itemCount) {
                        // Only the last padded slot becomes the empty weighted Box. With 5 items
                        // and 2 columns, slot 5 sits beside item 4.
                        if (isOddItem && cellIndex == itemCount - 1) {
                            // Empty filler cell for the padded last position
                            Box(
                                modifier = Modifier
                                    .weight(
                                        1f, true
                                    ),
                                contentAlignment = Alignment.TopStart,
                            ) {}
                        } else {
                            // Item cells get no weight here, so the caller decides their width
                            // within RowScope.
                            content(cellIndex,
                                Modifier.semantics(
                                    mergeDescendants = false,
                                ) {
                                    // The item's index becomes its row in the single-column
                                    // collection, matching the CollectionInfo above.
                                    collectionItemInfo = CollectionItemInfo(cellIndex, 1, 0, 1)
                                })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lazy Horizontal and Vertical Grids
 *
 * @param modifier                  not null
 * @param gridType                  vertical grid with fixed columns or horizontal grid with fixed rows
 * @param columnCount               fixed count of columns for the vertical grid
 * @param rowCount                  fixed count of rows for the horizontal grid
 * @param enableScroll              enable or disable scroll
 * @param contentPaddingValues      padding around the grid content
 * @param itemContent               LazyStaggeredGridScope content
 *
 */
@Composable
fun CommerceGridList(
    modifier: Modifier = Modifier,
    gridType: CommerceGridType = CommerceGridType.VERTICAL_GRID,
    columnCount: Int = 2,
    rowCount: Int = 2,
    enableScroll: Boolean = false,
    contentPaddingValues: PaddingValues = PaddingValues(LocalTWValues.current.literals.contentPadding),
    itemContent: LazyStaggeredGridScope.() -> Unit
) {
    // Only one of columnCount and rowCount is used, depending on gridType. enableScroll defaults
    // to false, so users cannot scroll the grid unless the caller allows it.
    when (gridType) {
        CommerceGridType.VERTICAL_GRID -> {
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(columnCount),
                modifier = modifier,
                contentPadding = contentPaddingValues,
                userScrollEnabled = enableScroll,
                verticalItemSpacing = LocalTWValues.current.literals.itemSpacing,
                horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.literals.itemSpacing),
                content = itemContent
            )
        }

        // Uses the same itemSpacing along both axes as the vertical branch.
        CommerceGridType.HORIZONTAL_GRID -> {
            LazyHorizontalStaggeredGrid(
                rows = StaggeredGridCells.Fixed(rowCount),
                modifier = modifier,
                contentPadding = contentPaddingValues,
                userScrollEnabled = enableScroll,
                horizontalItemSpacing = LocalTWValues.current.literals.itemSpacing,
                verticalArrangement = Arrangement.spacedBy(LocalTWValues.current.literals.itemSpacing),
                content = itemContent
            )
        }
    }
}
