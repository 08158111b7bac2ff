/*
 * Renders the recent-activity row at a given index as a lazy list item, passing the shared
 * context, theme values, colours and a fixed screen name to RecentActivityItem. Every row uses
 * CallActivityClick as its click callback.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.RecentActivityItem
import com.meldalio.tworld.scamshieldinterface.models.RecentActivity

class CallActivityItem(
    private val items: List<RecentActivity>,
    private val context: Context,
    private val values: TWValues,
    private val colours: TWColours,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        RecentActivityItem(
            context = context,
            screenName = "scam_shield_global_search_screen",
            values = values,
            colours = colours,
            recentActivity = items[index],
            index = index,
            onItemClicked = CallActivityClick
        )
    }
}
