/*
 * Sealed event hierarchy with one case, carrying a selected tab index.
 */
package com.meldalio.tworld.connect.history

sealed class HistoryEvents {
    class OnTabSelected(val tabIndex: Int) : HistoryEvents()
}
