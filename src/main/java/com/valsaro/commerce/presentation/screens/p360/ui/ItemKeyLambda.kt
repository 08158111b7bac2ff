/*
 * Turns a key function of index and item into one of index alone by looking up items[index].
 */
package com.valsaro.commerce.presentation.screens.p360.ui

class ItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
