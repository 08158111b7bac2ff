/*
 * Holds the heights of the discover app bar and its scrollable tab row, both 48 dp, with equality,
 * hashing and text form by value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class DiscoverAppBar {
    val appBarHeight = 48.dp
    val scrollableTabRowHeight = 48.dp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverAppBar) return false

        if (appBarHeight != other.appBarHeight) return false
        if (scrollableTabRowHeight != other.scrollableTabRowHeight) return false

        return true
    }

    /**
     * Combines the two heights' hashes in field order with multiplier 31, over the same fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = appBarHeight.hashCode()
        result = 31 * result + scrollableTabRowHeight.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscoverAppBar(appBarHeight=$appBarHeight, scrollableTabRowHeight=$scrollableTabRowHeight)"
    }
}
