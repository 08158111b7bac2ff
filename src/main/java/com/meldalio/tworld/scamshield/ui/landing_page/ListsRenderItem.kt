/*
 * Renders one lists row in a lazy list. It takes the entry at index from items and wraps it in
 * LazyColumnCategoryCallLog, with the list size taken from listsItems. ListsRenderItemContent
 * fills the row and also receives handleAction and the scam-shield values.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.LazyColumnCategoryCallLog
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.ListData

class ListsRenderItem(
    private val items: List<ListData>,
    private val values: TWValues,
    private val listsItems: List<ListData>,
    private val colours: TWColours,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
    private val ssValues: ScamShieldValues
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    /**
     * The composer and i arguments are ignored; only index selects the row.
     */
    override fun invoke(
        parent: LazyItemScope,
        index: Int,
        composer: Composer?,
        i: Int,
    ) {
        // The entry comes from items, but listSize and the item content's last-row check use
        // listsItems. Both therefore count positions the same way only when the two lists have
        // equal length. An index past the end of items throws here.
        val item = items[index]
        LazyColumnCategoryCallLog(
            values = values,
            listSize = listsItems.size,
            index = index,
            noRadiusString = true,
            content = {
                ListsRenderItemContent(
                    colours,
                    values,
                    index,
                    handleAction,
                    item,
                    ssValues,
                    listsItems
                )
            },
        )
    }
}
