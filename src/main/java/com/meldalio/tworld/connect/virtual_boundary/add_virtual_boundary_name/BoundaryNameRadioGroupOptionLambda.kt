/*
 * Click handler for one radio option. On every click it reports the same boundaryName, first to
 * onOptionSelected and then to onNameSelected.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BoundaryNameRadioGroupOptionLambda(private val onOptionSelected: (String) -> Unit, private val boundaryName: String, private val onNameSelected: (String) -> Unit) : Lambda(0), Function0<Unit> {
	override fun invoke() {
		onOptionSelected(boundaryName)
		onNameSelected(boundaryName)
	}
}
