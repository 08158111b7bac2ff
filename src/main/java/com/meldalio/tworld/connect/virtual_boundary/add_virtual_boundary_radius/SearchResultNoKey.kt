/*
 * A single shared function that ignores its item and always returns null.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

object SearchResultNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
