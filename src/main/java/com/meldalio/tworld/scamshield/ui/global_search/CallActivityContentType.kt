/*
 * Content-type lookup for the call-activity list that returns null for every index, so all rows
 * share one content type.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import com.meldalio.tworld.scamshieldinterface.models.RecentActivity

class CallActivityContentType(
    private val items: List<RecentActivity>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
