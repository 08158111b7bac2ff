package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
        // This is sent once when this item enters composition and again each time
        // orderStatusVisible changes, so a refresh that sets it is reset after one render. Each
        // send builds a new OnOrderStatusReload.
        LaunchedEffect(state.orderStatusVisible) {
            onEvent(HomeScreenEvent.OnOrderStatusReload())
        }
    }
}
