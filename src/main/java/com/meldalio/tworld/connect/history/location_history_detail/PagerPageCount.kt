/*
 * Gives the pager's page count as the size of the first marker list. For example, a first list of
 * three items gives 3, and an empty state gives 0.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.runtime.snapshots.SnapshotStateList

class PagerPageCount(
    private val markerList: SnapshotStateList<List<LocationHistoryDetailUIData>>,
) : () -> Int {
    override fun invoke(): Int {
        return markerList.takeIf { it.isNotEmpty() }?.first()?.size ?: 0
    }
}
