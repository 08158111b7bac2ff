/*
 * Supplies a lazy list content type for an index: it reads items[index], so an out-of-range index
 * throws, then always returns null.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

private class RecentActivityItemsIndexedContentType(
    private val items: List<CallLogModelWithProfilePic>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index].let { null }
}
