/*
 * Maps a list index to the key computed from that index's item.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

internal class ItemsKey(private val key: (Any?) -> Any,
                       private val items: List<Any?>) : ((Int) -> Any) {
    override fun invoke(index: Int): Any = key(items[index])
}
