/*
 * Maps an index to the key of the item at that index; an out-of-range index throws.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

class SearchResultKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
