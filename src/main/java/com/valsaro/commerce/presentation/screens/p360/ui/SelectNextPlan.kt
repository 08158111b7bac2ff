/*
 * Next-plan action: unless loading or on the last index, it passes index + 1 to the view model and
 * scrolls the list. isLoading and listSize are fixed at construction.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel
import kotlinx.coroutines.CoroutineScope

internal class SelectNextPlan(
	private val isLoading: Boolean,
	private val viewModel: ProtectionPlanViewModel,
	private val listSize: Int,
	private val coroutineScope: CoroutineScope,
	private val listState: LazyListState
) : () -> Unit {
	override fun invoke() {
		if (!isLoading && viewModel.getSelectedIndex() != listSize - 1) {
			when {
				viewModel.getSelectedIndex() < listSize - 1 -> {
					viewModel.selectedIndex.f(
						viewModel.getSelectedIndex() + 1
					)
					coroutineScope.scrollToPosition(listState, viewModel.getSelectedIndex())
				}

				else -> {
					// Reached only when the index is past listSize - 1, for example any index when
					// listSize is 0. It scrolls without passing a new index.
					coroutineScope.scrollToPosition(listState, viewModel.getSelectedIndex())
				}
			}
		}
	}
}
