/*
 * Stores the arguments of a BoundaryNameRadioGroup call and makes that call again when it is
 * invoked with a composer.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.values.Literal
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class BoundaryNameRadioGroupLambda(private val selectedItem: String, private val literals: Literal, private val onNameSelected: (String) -> Unit, private val changed: Int) : Lambda(2), Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, flags: Int) {
		// The captured changed value gets bit 0x1 and goes through updateChangedFlags. No default
		// mask is kept or passed here, and flags is ignored.
		BoundaryNameRadioGroup(selectedItem = selectedItem, literals = literals, onNameSelected = onNameSelected, composer = composer, updateChangedFlags(changed or 0x1))
	}
}
