/*
 * Draws the lazy-list row at a given index by casting items[index] to BusinessStore and passing it
 * to storeItem, along with uiState.appLocale and a click callback. The callback is a
 * StoreSelectedAction over handleAction. It is built only when composer2.F(handleAction) is true
 * or composer2.D() returns Composer.Companion.a, and is then handed to composer2.x. Otherwise the
 * object from D is reused.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class ItemsContentLambda13(private val items: List<Any?>, private val uiState: ConnectMapUIState, private val handleAction: Function1<ConnectMapEvents, Unit>) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
	@Composable
	override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
		var index = index
		var item2 = item
		var composer2 = composer
		var changed2 = changed
		// When the bits under mask 14 are unset, 4 or 2 is added from composer2.m(item), so
		// changed 0 becomes 2 or 4.
		if ((changed2 and 14) == 0) {
			changed2 = changed2 or if (composer2.m(item2)) 4 else 2
		}
		// The index bits under 0x70 are filled the same way, with 32 or 16 from
		// composer2.q(index).
		if ((changed2 and 0x70) == 0) {
			changed2 = changed2 or if (composer2.q(index)) 32 else 16
		}
		// Skip when the inputs are unchanged and the composer allows skipping
		if (((changed2 and 731) xor 146) == 0 && composer2.b()) {
			composer.j()
			return
		}
		// An index outside items throws IndexOutOfBoundsException, and a non-BusinessStore element
		// fails the cast at the storeItem call.
		val storeList = this.items.get(index)
		val uiState = this.uiState
		// Only the index and item bits are kept. For example, changed2 18 gives 16 or 2, which is
		// 18.
		val intRef = changed2 and 112 or (changed2 and 14)
		// This call stays paired with composer2.L() below, with the callback lookup between them.
		composer2.C(893516823)
		val consume = composer2.F(this.handleAction)
		var onStoreClicked: Any? = composer2.D()
		if (consume || onStoreClicked === Composer.Companion.a) {
			onStoreClicked = StoreSelectedAction(this.handleAction)
			composer2.x(onStoreClicked)
		}
		composer2.L()
		// The flags shift intRef down by 3. With intRef 18, 18 shr 3 = 2, so storeItem gets 2 or
		// 512 or the stability bits shifted left by 3.
		storeItem(index, storeList as ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore, uiState.appLocale, onStoreClicked as Function1<ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore, Unit>, composer, intRef shr 3 and 14 or 512 or (ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore.`$stable` shl 3) or (intRef shr 3 and 112), 0)
	}

}
