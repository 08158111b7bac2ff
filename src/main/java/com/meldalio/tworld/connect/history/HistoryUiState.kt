package com.meldalio.tworld.connect.history

/**
 * selectedTab holds a HistoryTabFilters position, so tabList order must match those positions.
 */
data class HistoryUiState(
    val selectedTab: Int,
    val tabList: List<Any>,
)
