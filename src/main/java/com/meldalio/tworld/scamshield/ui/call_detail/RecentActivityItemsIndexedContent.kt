/*
 * Renders one row of a lazy list of call-log entries: given an index, it takes the matching item,
 * wraps it in a full-width padded card, and draws the entry inside with recentActivityDetail. The
 * card's shape comes from LazyColumnCategory, which is given the index together with
 * singleCallerCallDetail's size rather than the size of items, so the two lists have to line up
 * for each row to get the intended shape.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import android.content.Context
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.LazyColumnCategory
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

/**
 * Implements the indexed item-content lambda type a LazyColumn expects, so an instance can be
 * passed where such a lambda goes; every input is captured at construction and the scope argument
 * is not used.
 */
private class RecentActivityItemsIndexedContent(
    private val items: List<CallLogModelWithProfilePic>,
    private val values: TWValues,
    private val singleCallerCallDetail: List<CallLogModelWithProfilePic>,
    private val colours: TWColours,
    private val context: Context
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing throws if index falls outside items.
        val item = items[index]

        // cardContent receives a shape as it, which is applied to the card below.
        LazyColumnCategory(
            values = values,
            totalCount = singleCallerCallDetail.size,
            index = index,
            allowPadding = true,
            cardContent = {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = values.paddings.large,
                            end = values.paddings.large,
                        )
                        .fillMaxHeight()
                        .wrapContentHeight(),
                    shape = it,
                    colors = CardDefaults.cardColors(
                        containerColor = colours.card.containerColor,
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = LocalTWValues.current.cards.elevation,
                    ),
                    border = null
                ) {
                    // Clicks on the entry do nothing here, since onClick is an empty lambda.
                    recentActivityDetail(
                        values = values,
                        colours = colours,
                        item = item,
                        index = index,
                        onClick = {},
                        context = context
                    )
                }
            })
    }
}
