/*
 * Logs at most one on-screen component per call and skips repeats. Visible list items are matched
 * to components by a key made of id followed by incentiveId, then sorted by modulePosition. The
 * top component is taken when scrolling up and the bottom one otherwise. A HomeTracker on the
 * analytics manager keeps the last logged module and whether it was fully visible, and that shared
 * state decides whether the new pick is logged.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.util.visibilityPercent
import com.garnolia.discover.analytics.HomeTracker

internal fun trackScrollVisibility(
    items: List<LazyListItemInfo>,
    model: HomeScreenViewModel,
    modelList: List<BaseComponent>?,
    listState: LazyListState,
    isScrollUp: State<Boolean>,
) {
    items.map { listItemInfo -> listItemInfo.key.toString() }
        .mapNotNull { key ->
            modelList?.firstOrNull { component ->
                key == "${component.id}${component.incentiveId}"
            }
        }
        .sortedBy { it.modulePosition }
        .also { components ->
            if (components.isNotEmpty()) {
                val position =
                    if (isScrollUp.value) {
                        components.first()
                    } else {
                        components.last()
                    }

                var isValid = true
                val analyticManager = model.homeAnalyticManager
                val itemInfo = items.first { it.key == position.id + position.incentiveId }
                val visibilityPercent =
                    listState.visibilityPercent(itemInfo)
                val moduleId = position.id
                // A component with an empty id is never logged, and the tracker is left unchanged.
                if (moduleId.isEmpty()) {
                    isValid = false
                } else {
                    val moduleVisibility = visibilityPercent == 100f
                    // The first pick creates the tracker and is always logged.
                    if (analyticManager.tracker == null) {
                        analyticManager.tracker =
                            HomeTracker(
                                moduleId,
                                moduleVisibility,
                            )
                    } else {
                        val tracker = analyticManager.tracker!!
                        val trackerId = tracker.id
                        // True if the tracker was fully visible, or if both the old and new states
                        // are partial. For example, if module A was tracked while partly visible
                        // and is now at 100, this gives false, so A is logged again and the
                        // tracker is updated.
                        val isFullyVisible =
                            tracker.isFullyVisible ||
                                tracker.isFullyVisible == moduleVisibility
                        if (trackerId == moduleId && isFullyVisible) {
                            isValid = false
                        } else {
                            tracker.id = moduleId
                            tracker.isFullyVisible = moduleVisibility
                        }
                    }
                }

                if (isValid) {
                    analyticManager.trackComponent(position, "scroll", visibilityPercent)
                }
            }
        }
}
