/*
 * Fetches the item at the given index and lets the supplied key function build the list key from
 * both the index and the item.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

class ScheduleListItemKeyLambda (private val key: Function2<Int, Any?, Any>, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item: Any? = this.items.get(index)
        return this.key(index, item)
    }
}
