/*
 * Back-arrow click handler. It wraps the stored activity in an OnBackPressed event and passes it
 * to the view model's onEvent, which handles the back action.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CustomTitleAppBarBackClickLambda(private val viewModel: AddVirtualBoundaryNameViewModel, private val activity: ComponentActivity) : Lambda(0), Function0<Unit> {
	override fun invoke() {
		viewModel.onEvent(AddVirtualBoundaryNameEvent.OnBackPressed(activity = activity))
	}
}
