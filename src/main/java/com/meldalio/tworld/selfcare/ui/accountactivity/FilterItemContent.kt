/*
 * Holds the arguments for one FilterItem and renders it by passing them unchanged through its
 * Content composable.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.runtime.Composable

private class FilterItemContent(val filterTypeText: String, val selectedFilter: String, val showDivider: Boolean, val layoutId: String, val clickAction: () -> Unit) {
    @Composable
    fun Content() {
        FilterItem(filterTypeText, selectedFilter, showDivider, layoutId, clickAction)
    }
}
