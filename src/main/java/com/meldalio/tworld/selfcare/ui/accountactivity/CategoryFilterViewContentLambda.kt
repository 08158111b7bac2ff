/*
 * Content type lookup for a category list. It reads the category at the index, which throws when
 * out of range, and returns null for every index.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.Category

class CategoryFilterViewContentLambda(
    private val items: List<Category>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
