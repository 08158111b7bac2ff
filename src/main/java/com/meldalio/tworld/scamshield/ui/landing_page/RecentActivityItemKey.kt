/*
 * Adapts a two-argument key function into an index-only one by passing items[index] along with the
 * index.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import kotlin.Any

internal class RecentActivityItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

    override operator fun invoke(index: Int): Any = key(index, items[index])
}
