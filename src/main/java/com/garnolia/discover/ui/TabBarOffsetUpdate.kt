/*
 * A callback that stores the measured tab bar height, which jumpToTab negates to use as its scroll
 * offset.
 */
package com.garnolia.discover.ui

import androidx.compose.runtime.MutableIntState

internal class TabBarOffsetUpdate(
    private val tabBarOffset: MutableIntState
) : (Int) -> Unit {
    override fun invoke(height: Int) {
        tabBarOffset.intValue = height
    }
}
