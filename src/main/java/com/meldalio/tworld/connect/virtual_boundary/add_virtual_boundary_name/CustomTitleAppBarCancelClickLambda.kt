/*
 * Cancel click handler. It only asks the view model to show its cancel confirmation dialog, and
 * nothing is dismissed here.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CustomTitleAppBarCancelClickLambda(private val viewModel: AddVirtualBoundaryNameViewModel) : Lambda(0), Function0<Unit> {
	override fun invoke() {
		viewModel.showCancelConfirmationAlertDialog()
	}
}
