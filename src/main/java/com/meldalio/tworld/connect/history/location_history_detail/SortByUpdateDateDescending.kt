/*
 * Sorts location history entries newest first, because the arguments to compareValues on
 * updateDate are swapped.
 */
package com.meldalio.tworld.connect.history.location_history_detail

class SortByUpdateDateDescending: Comparator<LocationHistoryData> {
    override fun compare(
        a: LocationHistoryData,
        b: LocationHistoryData
    ): Int=compareValues(b.updateDate,a.updateDate)
}
