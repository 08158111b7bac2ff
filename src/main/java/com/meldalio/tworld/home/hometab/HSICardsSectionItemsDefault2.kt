package com.meldalio.tworld.home.hometab

/**
 * Provides the key of the item at [index], taken from [items] by [key].
 */
internal class HSICardsSectionItemsDefault2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) {
    /**
     * index must lie within items, or items[index] throws.
     */
    fun invoke(index: Int): Any {
        return key(
            items[index]
        )
    }
}
