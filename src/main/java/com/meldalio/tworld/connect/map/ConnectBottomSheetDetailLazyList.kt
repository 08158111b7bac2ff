/*
 * Adds the bottom sheet detail to a lazy column as two separate items: first the general detail
 * items content, then the type-specific detail item. Both items share the same state, callbacks
 * and view model.
 */
package com.meldalio.tworld.connect.map

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.reusables.appearance.values.TWValues

class ConnectBottomSheetDetailLazyList(
    private val state: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val values: TWValues,
    private val viewModel: ConnectMapViewModel?,
    private val uiState: ConnectMapUIState,
    private val enabled: MutableState<Boolean>,
    private val context: Context

){
    /**
     * The order of these item calls fixes their vertical order, and each composable receives the
     * item's LazyItemScope as `this`.
     */
    operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            ConnectBottomSheetDetailItemsContent(
                state,
                handleAction,
                values,
                viewModel,
                uiState).invoke(this)
        }
        lazyColumn.item {
            ConnectBottomSheetDetailItem(
                state,
                enabled,
                handleAction,
                viewModel,
                context,
                uiState)(this)
        }
    }

}
