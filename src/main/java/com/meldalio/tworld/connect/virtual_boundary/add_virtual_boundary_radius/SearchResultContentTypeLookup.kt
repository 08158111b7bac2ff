/*
 * Maps an index to the content type of the item at that index; an out-of-range index throws.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

class SearchResultContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
