/*
 * Builds a lazy-list key by passing both the index and its data item to key.
 */
package com.valsaro.commerce.presentation.screens.plp

class ProductListScreenContentItemsKey(
    private val key: (Int, Any) -> Any,
    private val data: List<Any>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(index, data[index])
}
