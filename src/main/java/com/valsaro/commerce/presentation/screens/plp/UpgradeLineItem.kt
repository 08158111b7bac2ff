/*
 * Draws a lazy list item for the upgrade line. When the state has any upgrade line, the item shows
 * a CommerceUpgradeLineCard built from firstName, model, phoneNumber, upgradeLabel and
 * lineSelectorClick, followed by a divider inset by the theme's horizontal padding. Card clicks go
 * through UpgradeLineClickHandler, which forwards them only when there is more than one line and a
 * phone number. With no upgrade line, the item emits nothing.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.commerce.presentation.components.CommerceUpgradeLineCard
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class UpgradeLineItem(
    private val state:  ProductListState,
    private val onEvent:  Function1<ProductListEvent, Unit>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        val it = p2
        // When p3 masked by 0x51 equals 0x10 and b() is true, j() runs in place of the card and
        // the divider.
        if ((p3 and 0x0000_0051) == 0x0000_0010 && it.b()) {
            it.j()
        } else {
            // An empty upgradeLine list leaves this item with no content at all, not even the
            // divider.
            if (state.upgradeLine.isNotEmpty()) {
                CommerceUpgradeLineCard(
                    state.firstName,
                    state.model,
                    state.phoneNumber,
                    state.upgradeLabel,
                    state.lineSelectorClick,
                    null,
                    UpgradeLineClickHandler(state, onEvent),
                    it,
                    0x0000_0000,
                    0x0000_0020
                )

                // The value returned by M for LocalTWValues is cast to TWValues, and any other
                // type throws ClassCastException.
                val value =
                    (it.M(LocalTWValues) as TWValues).paddings.horizontal
                TWDivider(
                    Modifier.padding(horizontal = value),
                    null,
                    null,
                    it,
                    0x0000_0000,
                    0x0000_0006
                )
            }
        }
    }
}
