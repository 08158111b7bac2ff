/*
 * Gives the content type for a row of a filter list. It reads the item, which throws for an index
 * out of range, and always returns null.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.Filter

class AllFiltersListViewContentLambda(
    private val items: List<Filter>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
