/*
 * Request body that is itself a list of PostNBLLineRequestItem; every override just calls
 * ArrayList, so behaviour is unchanged.
 */
package com.meldalio.tworld.feature.connectinterface.models.nbl

import androidx.annotation.Keep

@Keep
class PostNBLLineRequest : ArrayList<PostNBLLineRequestItem>() {
    override val size: Int
        get() = super.size

    override fun contains(element: PostNBLLineRequestItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PostNBLLineRequestItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PostNBLLineRequestItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first element equal to the argument, returning false when none matches.
     */
    override fun remove(element: PostNBLLineRequestItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size.
     */
    override fun removeAt(index: Int): PostNBLLineRequestItem {
        return super.removeAt(index)
    }
}
