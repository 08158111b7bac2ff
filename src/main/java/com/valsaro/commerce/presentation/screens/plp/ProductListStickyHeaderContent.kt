/*
 * Adds a sticky header row to a lazy list that shows the number of loaded products. When sort and
 * filter is both enabled and ready, the row also shows a clickable tune icon with a summed filter
 * count. A click sets the shared sort-and-filter sheet flag to true and then reports the click
 * through onEvent, so whatever observes that flag can show the sheet. All colours and spacing come
 * from the theme and value composition locals.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle

/**
 * The opt-in is needed because stickyHeader is marked experimental in Compose foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.ProductListStickyHeaderContent(
    state: ProductListState,
    openSortAndFilterBottomSheet: MutableState<Boolean>,
    onEvent: (ProductListEvent) -> Unit
) {
    // The header stays pinned to the top of the list while items scroll beneath it.
    stickyHeader {
        val values = LocalTWValues.current
        // The opaque primary background keeps items that scroll under the pinned header from
        // showing through it.
        Row(
            modifier =
                Modifier
                    .background(LocalTWTheme.current.currentColours.backgrounds.primary, RectangleShape)
                    .padding(
                        horizontal = values.literals.regularSpacing,
                        vertical = values.literals.compactSpacing,
                    ),
        ) {
            // The count is the size of state.products followed by the label, so 24 entries and the
            // label "items" read "24 items". The text is marked as a heading for accessibility.
            TWText(
                text = "${state.products.size} ${state.productCountLabel}",
                modifier = Modifier.semantics { heading() },
                color = LocalTWTheme.current.currentColours.texts.primary,
                style = getButtonTextStyle(),
            )
            // Both flags must be true. If either is false, the header shows only the count and has
            // no filter area.
            if (state.isSortAndFilterEnabled && state.isSortAndFilterReady) {
                // The lambda is remembered per sheet state and callback, so it is not recreated on
                // each recomposition. It sets the flag before it sends the event.
                val onSortAndFilterClick =
                    remember(openSortAndFilterBottomSheet, onEvent) {
                        {
                            openSortAndFilterBottomSheet.value = true
                            onEvent(ProductListEvent.OnSortAndFilterClicked)
                        }
                    }
                // weight(1f) gives this row all the width left after the count, and
                // Arrangement.End pushes the icon and text to the right edge. Because of this, the
                // whole stretch is clickable.
                Row(
                    modifier =
                        Modifier
                            .weight(1f)
                            .clickable(onClick = onSortAndFilterClick)
                            .semantics {
                                // UI tests use this tag to find the sort and filter area.
                                testTag = "sort_filter_chips"
                            },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is decorative, so its null content description leaves screen
                    // readers to announce the text beside it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_tune),
                        contentDescription = null,
                        modifier = Modifier.size(values.literals.regularSpacing),
                        tint = LocalTWTheme.current.currentColours.texts.primary,
                    )
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        // The five filter counts are added into one total before formatting. For
                        // example, counts of 2, 0, 1, 0 and 0 pass 3 to filterCountText along with
                        // filterLabel.
                        TWText(
                            text =
                                filterCountText(
                                    state.firstFilterCount + state.secondFilterCount + state.thirdFilterCount +
                                        state.fourthFilterCount + state.fifthFilterCount,
                                    state.filterLabel,
                                ),
                            modifier =
                                Modifier.semantics {
                                    // The text's content description is set to filterLabel alone,
                                    // without the number.
                                    contentDescription = state.filterLabel
                                },
                            color = LocalTWTheme.current.currentColours.texts.primary,
                            style = getButtonTextStyle(),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
