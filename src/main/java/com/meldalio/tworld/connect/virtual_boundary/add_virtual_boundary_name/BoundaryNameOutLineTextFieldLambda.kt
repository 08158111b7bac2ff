/*
 * Holds every argument of one BoundaryNameOutLineTextField call so that the same call can be run
 * again when Compose invokes this object with a composer and an int.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class BoundaryNameOutLineTextFieldLambda(private val boundaryName: TextFieldValue,
                                                  private val isError: Boolean, private val colours: TWColours, private val onValueChange: (TextFieldValue) -> Unit, private val changed: Int, private val default: Int) : Lambda(2), Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, flags: Int) {
		// Only changed is adjusted: bit 0x1 is ORed in and the result goes through
		// updateChangedFlags. The default mask passes through unchanged, and the flags argument is
		// not used.
		BoundaryNameOutLineTextField(boundaryName = boundaryName, isError = isError, colours = colours, onValueChange = onValueChange, composer = composer, updateChangedFlags(changed or 0x1), default)
	}
}
