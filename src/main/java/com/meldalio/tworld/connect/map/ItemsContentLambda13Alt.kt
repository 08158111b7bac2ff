/*
 * Draws one store row in the same way as ItemsContentLambda13: the element is cast to
 * BusinessStore and given to storeItem with the locale and a cached StoreSelectedActionAlt over
 * handleAction. It differs in three ways. The storeItem flags are computed before the callback
 * check, the composer key differs, and the element is read inline at the call.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

@Suppress("DEPRECATION")
class ItemsContentLambda13Alt(private val items: List<Any?>, private val uiState: ConnectMapUIState, private val handleAction: Function1<ConnectMapEvents, Unit>) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
	@Composable
	override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
		var changed2 = changed
		if ((changed and 14) == 0) {
			// If the mask-14 bits are clear, 4 or 2 is added, so changed 0 gives 2 or 4.
			changed2 = changed or if (composer.m(item)) 4 else 2
		}
		// Testing the original changed here gives the same result as testing changed2, because the
		// step above only alters bits under 14.
		if ((changed and 0x70) == 0) {
			changed2 = changed2 or if (composer.q(index)) 32 else 16
		}
		// Skip when the inputs are unchanged and the composer allows skipping
		if (((changed2 and 731) xor 146) == 0 && composer.b()) {
			composer.j()
			return
		}
		// Keeps just the index (0x70) and item (14) bits. For example, changed2 34 stays 34.
		val intRef = changed2 and 0x70 or (changed2 and 14)
		composer.C(893519172)
		val consume: Boolean
		var onStoreClicked: Any?
		consume = composer.F(handleAction)
		onStoreClicked = composer.D()
		// With intRef 34, 34 shr 3 = 4, and 4 and 14 = 4, so the flags are 4 or 512 or the shifted
		// stability bits.
		val intRef2 = intRef shr 3 and 14 or 512 or (ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore.`$stable` shl 3) or (intRef shr 3 and 112)
		// A new callback is created only when F reports true or D returns Composer.Companion.a.
		if (consume || onStoreClicked === Composer.Companion.a) {
			onStoreClicked = StoreSelectedActionAlt(handleAction)
			composer.x(onStoreClicked)
		}
		composer.L()
		// This throws if index is out of range or the element is not a BusinessStore.
		storeItem(index, items[index] as ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore, uiState.appLocale, onStoreClicked as Function1<ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore, Unit>,
				composer, intRef2, 0)
	}

}
