package com.meldalio.tworld.scamshield.ui.add_caller

class RecentAddNumberDataContentType(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Returns null for every position, so no item is told apart by type.
     */
    override operator fun invoke(position: Int): Any? {
        // No content type is used; the lookup still checks the index
        items.get(position)
        return null
    }
}
