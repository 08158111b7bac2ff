package com.meldalio.tworld.home.hometab

/**
 * Default content type of a router item: none.
 */
internal object HSICardsSectionItemsDefault1 {
    /**
     * Returns null for every item, so all items share one content type.
     */
    fun invoke(item: Any?): Any? = null
}
