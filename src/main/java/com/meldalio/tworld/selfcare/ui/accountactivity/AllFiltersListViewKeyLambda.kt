/*
 * Turns a key function over (index, filter) into a key lookup by index, reading the filter at that
 * index from the captured list.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.Filter

class AllFiltersListViewKeyLambda(
    private val key: (Int, Filter) -> Any,
    private val items: List<Filter>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
