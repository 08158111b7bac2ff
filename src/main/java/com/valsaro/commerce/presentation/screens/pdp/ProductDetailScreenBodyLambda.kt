/*
 * Renders the product detail screen as a full-size scaffold, with an app bar and a body built from
 * the shared state and view model. It also adds a back-press handler and a refresh effect tied to
 * the lifecycle. The caller supplies the order-id slot content, which goes into the body along
 * with the trade-in callbacks.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.valsaro.commerce.presentation.components.reusable.HandleBackPress

class ProductDetailScreenBodyLambda(private val lifecycleEvent: Lifecycle.Event, private val state: State<ProductDetailState>, private val viewModel: ProductDetailViewModel, private val onVerifyTradeIn: () -> Unit, private val onVerifyTradeInMoreDetails: () -> Unit, private val onEditTradeInDevice: (manufacturer: String, model: String) -> Unit) :
    @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        orderIdContent: @Composable () -> Unit
    ) {
        // The body builder is created and then called at once inside the content slot, so it
        // composes as part of the scaffold.
        TWScaffold(
            Modifier.fillMaxSize(),
            topBar = ProductDetailScreenAppBar(state),
            content = {
                ProductDetailScreenBody(
                    viewModel,
                    onVerifyTradeIn,
                    onVerifyTradeInMoreDetails,
                    onEditTradeInDevice,
                    state,
                    orderIdContent
                )()
            }
        )
        HandleBackPress(
            onBackPressed =
            ProductDetailBackAction(viewModel)
        )
        // Keyed on the lifecycle event, the effect restarts and cancels the previous run whenever
        // a different event arrives; the same event value does not trigger it again.
        LaunchedEffect(key1 = lifecycleEvent) {
            ProductDetailRefreshEffect(lifecycleEvent, viewModel).onLifecycleEvent()
        }
    }
}
