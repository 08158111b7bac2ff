/*
 * Renders one kids-watch entry in a lazy list by picking the member at the given index and
 * forwarding its clicks through the stored callback.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

internal class KidsWatchItemContent(
    private val items: List<ConnectDashboard.GroupMember>, private val onItemClicked: (item: ConnectDashboard.GroupMember) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this list access throws.
        val item = items[index]
        KidsWatchItem(
            index = index,
            item = item,
            onItemClicked = onItemClicked
        )
    }

}
