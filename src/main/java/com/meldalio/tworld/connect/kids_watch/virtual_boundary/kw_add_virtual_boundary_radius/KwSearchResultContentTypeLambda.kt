/*
 * Turns a per-item content-type function into a per-index one by fetching items[index] first.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

class KwSearchResultContentTypeLambda(private val contentType: Function1<Any?, Any?>,
                                      private val items: List<Any>) : Function1<Int, Any?>{
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }

}
