/*
 * Adapts one ListData entry into a column-content lambda that draws it with ListsData, passing
 * icon, title and subtitle straight through along with the spacing and colour values.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.ListData

class ListsRenderCard(
    private val item: ListData,
    private val values: TWValues,
    private val colours: TWColours,
    private val ssValues: ScamShieldValues,
    private val index: Int,
    private val listsItems: List<ListData>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        child: ColumnScope,
    ) {
        // isLast is true only when index is the final position of listsItems. With three items,
        // index 2 gives true and indexes 0 and 1 give false, so index has to be counted within
        // listsItems.
        ListsData(
            icon = item.imageInt,
            title = item.title,
            subtitle = item.subtitle,
            values = values,
            colours = colours,
            ssValues = ssValues,
            isLast = index == listsItems.size - 1,
        )
    }
}
