/*
 * Adapts a key function over (index, category) into a lookup by index that fetches the category
 * from the captured list first.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.Category

class CategoryFilterViewKeyLambda(
    private val key: (Int, Category) -> Any,
    private val items: List<Category>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
