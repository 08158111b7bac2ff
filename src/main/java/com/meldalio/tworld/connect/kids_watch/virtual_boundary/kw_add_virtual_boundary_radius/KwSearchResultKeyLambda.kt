/*
 * Turns a per-item key function into a per-index one: it looks up items[index] and returns that
 * item's key.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

class KwSearchResultKeyLambda(private val key: Function1<Any, Any>,
                              private val items: List<Any>) : Function1<Int, Any>{
    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }

}
