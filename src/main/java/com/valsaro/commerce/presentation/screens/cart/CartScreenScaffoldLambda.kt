/*
 * Builds the cart's outer layout: a full-size TWScaffold with CartAppBarContent as its top bar
 * and, as its body, CartScreenBody made from the view model, the optional content slot and the
 * observed state.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.scaffold.TWScaffold

internal class CartScreenScaffoldLambda(
    private val viewModel: CartViewModel,
    private val state: State<CartState>
) : @Composable ((@Composable () -> Unit)?) -> Unit {
    @Composable
    override operator fun invoke(content: (@Composable () -> Unit)?) {
        TWScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { CartAppBarContent() },
        ) {
            // The first call builds a callable from the view model, content and state; the
            // trailing () invokes it at once inside the scaffold's content slot.
            CartScreenBody(viewModel, content, state)()
        }
    }
}
