/*
 * Places an empty Text in the given column, using the medium text style at 17sp with end
 * alignment.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class CustomTitleAppBarLambda(private val thisCard: ColumnScope) : Lambda(2), Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, flags: Int) {
		// This weight comes from ColumnScope, so the Text takes a share of the column's vertical
		// space. With fill set to true, it occupies that whole share.
		val modifierWeight = with(thisCard) { Modifier.weight(1f, true) }
		// getMediumTextStyle needs the composer. The copy below changes only the font size and the
		// alignment.
		val toolbarMediumTextStyle = getMediumTextStyle(composer)
		Text(text = "", modifier = modifierWeight, style = toolbarMediumTextStyle.copy(fontSize = 17.sp, textAlign = TextAlign.End))
	}
}
