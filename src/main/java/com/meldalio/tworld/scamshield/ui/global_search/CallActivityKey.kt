/*
 * Turns a lazy-list index into an item key by passing the index and the item at that index to the
 * supplied key function.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import com.meldalio.tworld.scamshieldinterface.models.RecentActivity

class CallActivityKey(
    private val key: (Int, RecentActivity) -> Any,
    private val items: List<RecentActivity>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
