/*
 * Emits one Spacer as a lazy-list item, sized from the standard margin in the injected TWValues;
 * the LazyItemScope it receives is never read.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class BottomSheetSpacerItem(private val values: TWValues) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
	@Composable
	override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
		// The else path runs only when the bits under 0x51 equal exactly 16 and composer.b() is
		// true, so changed 0 or 17 always draws the Spacer.
		if ((changed and 0x51) != 16 || !composer.b()) {
			Spacer(modifier = SizeKt.i(SizeKt.g(Modifier.Companion.c, 1f), values.margins.standard), composer, 0)
		} else {
			composer.j()
		}
	}

}
