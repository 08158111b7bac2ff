/*
 * Stores the view model, product state, selected storage, refresh flag and all four callbacks so
 * DeviceProtectionListItemGroup can be called again later through a (Composer?, Int) function.
 * Each invoke rebuilds the call from the same captured values.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel
import com.valsaro.commerce.presentation.screens.pdp.ProductDetailState

internal class DeviceProtectionListItemGroupContent(
	private val viewModel: ProtectionPlanViewModel,
	private val state: ProductDetailState,
	private val onPlanSelected: (String, Boolean, Int, String, Double) -> Unit,
	private val onDeclineSelected: (Boolean) -> Unit,
	private val onCartConflict: (String) -> Unit,
	private val selectedStorage: String,
	private val refreshUI: Boolean,
	private val onRefreshDone: (Boolean) -> Unit,
	private val changed: Int,
	private val default: Int
) : (Composer?, Int) -> Unit {
	override fun invoke(composer: Composer?, force: Int) {
		// Only changed is altered: its lowest bit is set and it goes through updateChangedFlags.
		// default is passed on exactly as captured.
		DeviceProtectionListItemGroup(
			viewModel = viewModel,
			state = state,
			onPlanSelected = onPlanSelected,
			onDeclineSelected = onDeclineSelected,
			onCartConflict = onCartConflict,
			selectedStorage = selectedStorage,
			refreshUI = refreshUI,
			onRefreshDone = onRefreshDone,
			composer,
			updateChangedFlags(changed or 1),
			default
		)
	}
}
