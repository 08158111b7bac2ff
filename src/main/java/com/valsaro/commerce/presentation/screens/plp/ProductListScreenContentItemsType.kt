package com.valsaro.commerce.presentation.screens.plp

class ProductListScreenContentItemsType(
    private val data: List<Any>
) : Function1<Int, Any?> {

    // Items carry no content type; the item is still looked up.
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws here instead of returning null.
        data[index]
        return null
    }
}
