/*
 * Previous-plan action: unless loading or at index 0, it passes index - 1 to the view model and
 * scrolls there, so 2 becomes 1. isLoading is fixed at construction.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.lazy.LazyListState
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel
import kotlinx.coroutines.CoroutineScope

internal class SelectPreviousPlan(
	private val isLoading: Boolean,
	private val viewModel: ProtectionPlanViewModel,
	private val coroutineScope: CoroutineScope,
	private val listState: LazyListState
) : () -> Unit {
	override fun invoke() {
		if (!isLoading && viewModel.getSelectedIndex() != 0) {
			when {
				viewModel.getSelectedIndex() > 0 -> {
					viewModel.selectedIndex.f(
						viewModel.getSelectedIndex() - 1
					)

					coroutineScope.scrollToPosition(listState, viewModel.getSelectedIndex())
				}

				else -> {
					// Reached only for a negative index; it scrolls to the top without touching
					// the selection.
					coroutineScope.scrollToPosition(listState, 0)
				}
			}
		}
	}
}
