package com.meldalio.tworld.home.hometab

/**
 * Provides the content type of the item at [index], taken from [items] by [contentType].
 */
internal class HSICardsSectionItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) {
    /**
     * Same index rule as the key provider; a null result is allowed.
     */
    fun invoke(index: Int): Any? {
        return contentType(
            items[index]
        )
    }
}
