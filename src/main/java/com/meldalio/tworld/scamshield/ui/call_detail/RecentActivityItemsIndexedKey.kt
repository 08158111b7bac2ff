/*
 * Builds a lazy list item key for an index by passing that index and its item to the supplied key
 * function.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

private class RecentActivityItemsIndexedKey(
    private val key: ((Int, CallLogModelWithProfilePic) -> Any),
    private val items: List<CallLogModelWithProfilePic>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
