package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard

internal class OrderStatusCardItem(
    private val orderStatusCard: IOrderStatusCard,
    private val state: HomeScreenState,
    private val onEvent: (HomeScreenEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        orderStatusCard.render(
            isVisible = state.orderStatusVisible
        )
        // This is sent after render on every composition of this item, not once, and each send
        // builds a new OnOrderStatusReload.
        onEvent(HomeScreenEvent.OnOrderStatusReload())
    }
}
