/*
 * Defines a closed set of events made of three argument-free singleton objects and one class that
 * carries a device id and a page index.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

sealed class TrackerLocationHistoryEvents {
    object OnMoreInfoBottomSheetClosure : TrackerLocationHistoryEvents()
    object OnMoreInfoBottomSheetGotItButtonClick : TrackerLocationHistoryEvents()
    object OpenMoreInfoBottomSheet : TrackerLocationHistoryEvents()
    class GetLocationHistory(
        val deviceId: String,
        val pageIndex: Int
    ) : TrackerLocationHistoryEvents()
}
