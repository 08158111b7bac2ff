package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class HeaderContentItem(private val header: String, private val values: TWValues, private val colours: TWColours, private val uiState: ConnectMapUIState, private val handleAction: Function1<ConnectMapEvents, Unit>) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
	@Composable
	override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
		// Header content is emitted unless changed and 0x51 is exactly 16 and composer.b() holds.
		if ((changed and 0x51) != 16 || !composer.b()) {
			// The fixed value 4608 is always passed here instead of this lambda's own changed.
			headerContent(4608, composer, uiState, colours, values, header, handleAction)
		} else {
			composer.j()
		}
	}

}
