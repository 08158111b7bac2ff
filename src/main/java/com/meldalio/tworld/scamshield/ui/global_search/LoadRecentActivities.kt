/*
 * Fills the view model's recent-activity store with a fixed set of eleven call entries, gives each
 * a numeric timestamp parsed from its display time, and publishes them newest first. The order of
 * steps matters. Timestamps must be written into the stored items before the sort reads them.
 * recentActivities must be assigned before updateState chooses between the empty and loaded
 * states.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshieldinterface.models.RecentActivity
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun ScamShieldGlobalSearchViewModel.loadRecentActivities() {
    // Appends rather than replaces, so each call adds eleven more entries to whatever the store
    // already holds, and repeated calls produce duplicates.
    recentActivityStore.addAll(
        arrayListOf(
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Caller Name A",
                phNumber = "555-010-0100",
                time = "2024-05-14 7:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Caller Name B",
                phNumber = "(123) 456-7890",
                time = "2024-05-16 7:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Alex Carter",
                phNumber = "555-010-0100",
                time = "2024-05-22 10:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Caller Name C",
                phNumber = "555-123-6678",
                time = "2024-05-21 11:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Caller Name D",
                phNumber = "(123) 456-7890",
                time = "2024-05-20 12:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Caller Name E",
                phNumber = "(123) 456-7890",
                time = "2024-05-01 7:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Caller Name F",
                phNumber = "(568) 456-7890",
                time = "2024-05-06 7:50 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Caller Name G",
                phNumber = "(237) 555-5555",
                time = "2024-05-18 01:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_phone_outlined_24px,
                name = "Robin Carter",
                phNumber = "666 456-7890",
                time = "2024-05-08 7:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_question_mark_24px,
                name = "Unknown",
                phNumber = "222",
                time = "2024-05-09 7:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            ),
            RecentActivity(
                icon = R.drawable.tw_question_mark_24px,
                name = "Private",
                phNumber = "0000000000",
                time = "2024-05-18 1:45 PM",
                scanResult = "",
                actionIcon = R.drawable.tw_arrow_drop_up_24px,
            )
        )
    )
    // Timestamps are parsed from the 12-hour display time; unparsable values fall back to 0
    recentActivityStore.map {
        // A fresh formatter per item keeps SimpleDateFormat instances unshared. hh is the 1 to 12
        // hour, so 12:45 PM is 12:45 and 7:45 PM is 19:45. The AM/PM marker is matched against the
        // US English text.
        val date = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).parse(it.time)
        // Written in place on each stored object, so the sort below reads the parsed value. The 0L
        // fallback applies only when parse returns null, and a 0 timestamp sorts after every dated
        // entry.
        it.timeStamp = date?.time ?: 0L
    }
    // Builds a new list, newest first, and leaves recentActivityStore in insertion order. The sort
    // is stable, so entries with equal timestamps keep their store order. For example, hh accepts
    // both 01:45 PM and 1:45 PM, so two entries on the same day with those times tie, and the one
    // added first stays first.
    recentActivities = recentActivityStore.sortedByDescending { it.timeStamp }
    // The check runs after the assignment, so recentActivities already holds the sorted list when
    // updateState is called.
    if (recentActivities.isEmpty()) {
        updateState(recentActivityDataEmpty)
    } else {
        updateState(recentActivityDataLoaded)
    }
}
