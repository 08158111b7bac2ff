/*
 * Keeps the arguments of a CustomTextView call and repeats it with a composer when invoked.
 * textStyle and textAlign are carried as plain Int values.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class CustomTextViewLambda(private val content: String, private val fontSize: TextUnit, private val color: Color, private val textStyle: Int, private val textAlign: Int, private val lineHeight: TextUnit, private val changed: Int, private val default: Int) : Lambda(2), Function2<Composer?, Int, Unit> {
	override fun invoke(composer: Composer?, flags: Int) {
		// This uses the same rerun pattern as the other lambdas. changed gets bit 0x1 through
		// updateChangedFlags, default passes through, and flags is ignored.
		CustomTextView(content = content, fontSize = fontSize, color = color, textStyle = textStyle, textAlign = textAlign, lineHeight = lineHeight, composer = composer, updateChangedFlags(changed or 0x1), default)
	}
}
