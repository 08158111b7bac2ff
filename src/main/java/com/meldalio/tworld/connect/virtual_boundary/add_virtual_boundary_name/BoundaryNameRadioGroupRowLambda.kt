/*
 * Draws one pill-shaped option for each string in radioGroup inside the given RowScope. Each
 * option is a selectable Box whose click is a BoundaryNameRadioGroupOptionLambda, so a tap sends
 * that string to both callbacks. An option counts as selected by string equality with
 * selectedOption, and this choice sets its background and text colour. If the list holds the same
 * string twice, both copies show as selected.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class BoundaryNameRadioGroupRowLambda(private val radioGroup: List<String>, private val thisRow: RowScope, private val selectedOption: String, private val onOptionSelected: (String) -> Unit, private val onNameSelected: (String) -> Unit, private val literals: Literal, private val colours: TWColours) : Lambda(2), Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, flags: Int) {
		// One selectable rounded box per name, separated by spacers
		radioGroup.forEachIndexed { i, optionKey ->
			val onClick = BoundaryNameRadioGroupOptionLambda(onOptionSelected = onOptionSelected, boundaryName = optionKey, onNameSelected = onNameSelected)
			// weight(1f, true) is only available through thisRow, so every option takes an equal
			// share of the row width. Role.RadioButton marks each option for accessibility.
			val optionModifier = with(thisRow) { Modifier.selectable(selected = optionKey == selectedOption, role = Role.RadioButton, onClick = onClick).weight(1f, true) }
				.height(literals.itemHeight)
				.fillMaxWidth()
				.background(if (optionKey == selectedOption) Color.b else Color.f, RoundedCornerShape(50))
				.border(literals.borderWidth, Color.b, RoundedCornerShape(50))
			Box(modifier = optionModifier, contentAlignment = Alignment.Center) {
				if (optionKey == selectedOption) {
					// Only the selected text passes colours.text.selected. The other call leaves
					// color out, so CustomTextView's own default applies.
					CustomTextView(content = optionKey, fontSize = 15.sp, color = colours.text.selected, composer = composer, changed = 48, default = 56)
				} else {
					CustomTextView(content = optionKey, fontSize = 15.sp, composer = composer, changed = 48, default = 60)
				}
			}
			// The spacer is skipped after the last option, so n options get n-1 gaps. One option
			// gets no gap, and an empty list draws nothing.
			if (i != radioGroup.size - 1) {
				Spacer(modifier = Modifier.width(literals.itemSpacing))
			}
		}
	}
}
