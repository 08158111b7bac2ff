/*
 * Maps each history tab to its index in the tab bar.
 */
package com.meldalio.tworld.connect.history

enum class HistoryTabFilters(val position: Int) {
    COMMUNICATION(position = 0),
    LOCATION(position = 1)
}
