/*
 * Draws the product list body as a full-size column painted with the theme's screen background.
 * The column holds an optional error banner, then an upgrade line selector sheet when the state
 * asks for one, then either a loading shimmer or the list content. It reads state.value on every
 * pass, so which parts appear follows the current ProductListState. The handlers built here all
 * wrap the same view model, so their events reach one place.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.valsaro.commerce.presentation.components.shimmer.CommerceProductListShimmer
import com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector.upgradeLineSelectorBottomSheet
import kotlin.jvm.functions.Function2

class ProductListScreenBodyContent(
    private val optionalErrorBanner: Function2<Composer, Int, Unit>?,
    private val model: ProductListViewModel,
    private val state: androidx.compose.runtime.State<ProductListState>
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        val it = p1
        // When p2 masked by 0xb equals 2 and b() returns true, only j() runs and none of the
        // column below is emitted.
        if ((p2 and 0x0000_000b) == 0x0000_0002 && it.b()) {
            it.j()
        } else {
            // The theme value is cast to ThemeHolder, and any other provided type throws
            // ClassCastException here.
            val bg = (LocalTWTheme.current as ThemeHolder).currentColours().backgrounds.screen
            val modifier = Modifier.e(1f).background(bg)

            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.Start
            ) {
                val errorBooking = optionalErrorBanner
                val viewModel = model
                val resultState = state

                // The banner comes first, so it sits above the sheet and the list in the column,
                // and a null banner simply leaves that slot out.
                if (errorBooking != null) {
                    errorBooking.invoke(it, 0x0000_0000)
                }

                // The sheet is emitted in addition to the shimmer or the list below, not instead
                // of them, and it gets the phone number from state and a handler that wraps the
                // view model.
                if (resultState.value.showUpgradeLineSelector) {
                    // Upgrade Line Selector Sheet
                    upgradeLineSelectorBottomSheet(
                        UpgradeLineSelectorSheetHandler(viewModel),
                        resultState.value.phoneNumber,
                        false,
                        null,
                        null,
                        null,
                        it,
                        0x0000_0000,
                        0x0000_003c
                    )
                }

                when {
                    // Loading takes priority over content, and shimmerCount sets how many
                    // placeholder items the shimmer shows.
                    resultState.value.isLoading -> {
                        CommerceProductListShimmer(
                            resultState.value.shimmerCount,
                            true,
                            it,
                            0x0000_0030
                        )
                    }

                    else -> {
                        // The whole current state snapshot goes to the content, together with a
                        // line selector handler on the same view model.
                        ProductListScreenContent(
                            resultState.value,
                            ProductListScreenLineSelectorHandler(
                                viewModel
                            ),
                            it,
                            0x0000_0008
                        )
                    }
                }
            }
        }
    }
}
