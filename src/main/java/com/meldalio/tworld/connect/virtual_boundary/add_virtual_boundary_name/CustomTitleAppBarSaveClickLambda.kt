/*
 * Save click handler. It always asks the view model to show the name-required error first, then
 * sends OnSaveButtonClicked only when save is enabled.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CustomTitleAppBarSaveClickLambda(private val viewModel: AddVirtualBoundaryNameViewModel, private val uiState: AddVirtualBoundaryNameScreenState) : Lambda(0), Function0<Unit> {
	override fun invoke() {
		viewModel.showNameRequiredError()
		// uiState is the value captured when this handler was built. It is not read again at click
		// time.
		if (uiState.isSaveButtonEnabled)
			viewModel.onEvent(AddVirtualBoundaryNameEvent.OnSaveButtonClicked)
	}
}
