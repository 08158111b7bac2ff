/*
 * The shared click callback that CallActivityItem hands to every recent-activity row.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import com.meldalio.tworld.scamshieldinterface.models.RecentActivity

object CallActivityClick : (RecentActivity) -> Unit {
    override fun invoke(activity: RecentActivity) {
    }
}
