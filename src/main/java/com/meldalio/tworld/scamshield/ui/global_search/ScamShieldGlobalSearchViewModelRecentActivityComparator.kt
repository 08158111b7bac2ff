/*
 * Orders recent activities newest first by swapping the arguments to compareValues, so timestamps
 * 5 and 9 sort as 9, 5.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import com.meldalio.tworld.scamshieldinterface.models.RecentActivity

class ScamShieldGlobalSearchViewModelRecentActivityComparator :
    Comparator<RecentActivity> {
    override fun compare(
        o1: RecentActivity,
        o2: RecentActivity
    ) = compareValues(o2.timeStamp, o1.timeStamp)
}
