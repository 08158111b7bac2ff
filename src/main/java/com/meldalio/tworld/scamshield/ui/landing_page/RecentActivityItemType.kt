/*
 * Reads items[index], which throws when the index is out of range, and returns null for every
 * index.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

internal class RecentActivityItemType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any? {
        items[index]

        return null
    }
}
