/*
 * Turns a key function that takes an index and an item into one that takes only an index, looking
 * the item up in items.
 */
package com.garnolia.discover.ui

import com.valsaro.core.model.components.BaseComponent

internal class ItemsIndexedKey(
    val key: (Int, Any?) -> Any,
    val items: List<BaseComponent>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
