/*
 * Builds a lazy-list item key by passing the position, together with the item at that position, to
 * the supplied key function.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

class RecentAddNumberDataKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override operator fun invoke(position: Int) = key(position, items.get(position))
}
