/*
 * Fills a TWScaffold for the product list, with a summary slot and a body slot that both take the
 * same state and view model. The error banner given as p1 is handed on to the body. After the
 * scaffold, it registers a back press handler that sends OnBackClick to the view model.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.valsaro.commerce.presentation.components.reusable.HandleBackPress
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class ProductListScreenScaffoldContent(
    private val stateDelegate: androidx.compose.runtime.State<ProductListState>,
    private val viewModel: ProductListViewModel
) : Function3<Function2<Composer, Int, Unit>?, Composer?, Int, Unit> {

    @Composable
    override fun invoke(p1: Function2<Composer, Int, Unit>?, p2: Composer?, p3: Int) {
        // p2 is nullable in the signature, but each !! below throws NullPointerException if it is
        // null.
        var dirty = p3
        val errorBooking = p1
        var wrappedComposer = p2

        // If p3 has none of the 0xe bits set, dirty gains 4 when F(errorBooking) returns true and
        // 2 otherwise. For example, p3 = 0 with F true gives dirty = 4.
        if (p3 and 0x0000_000e == 0x0000_0000) {
            dirty = dirty or if (wrappedComposer!!.F(errorBooking)) 0x0000_0004 else 0x0000_0002
        }

        // When dirty masked by 0x5b equals 0x12 and b() is true, j() runs and neither the scaffold
        // nor the back handler is emitted.
        if ((dirty and 0x0000_005b) == 0x0000_0012 && wrappedComposer!!.b()) {
            wrappedComposer!!.j()
        } else {
            // Passing one stateDelegate and one viewModel to both slots means the summary and the
            // body read the same state.
            TWScaffold(
                Modifier.e(1f),
                ProductListScreenSummaryContent(stateDelegate, viewModel),
                null,
                null,
                0,
                null,
                null,
                ProductListScreenBodyContent(errorBooking, viewModel, stateDelegate),
                wrappedComposer,
                12582966,
                124
            )

            // Handle system back press
            HandleBackPress(
                ProductListScreenClickHandler(viewModel),
                wrappedComposer,
                0
            )
        }
    }
}
