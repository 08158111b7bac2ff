/*
 * Logs every item that passes the visibility threshold, together with its visibility percent,
 * under the source "static". Keys that are not strings are logged as empty strings.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valsaro.core.model.util.visibilityPercent
import com.valsaro.core.model.util.visibleItems

internal suspend fun trackStaticVisibility(
    listState: LazyListState,
    visibilityThreshold: Float,
    model: HomeScreenViewModel,
) {
    val list =
        listState.visibleItems(visibilityThreshold).map { listItemInfo ->
            Pair(
                (listItemInfo.key as? String).orEmpty(),
                listState.visibilityPercent(listItemInfo),
            )
        }
    model.homeAnalyticManager.logModules(
        source = "static",
        list = ArrayList(list),
    )
}
