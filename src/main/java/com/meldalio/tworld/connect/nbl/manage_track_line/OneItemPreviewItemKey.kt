/*
 * Maps a list index to a key by applying the given key function to the item there; an out-of-range
 * index throws.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

private class OneItemPreviewItemKey(
    private val key: (NBLLinesNew) -> Any, private val items: List<NBLLinesNew>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
