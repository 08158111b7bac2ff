/*
 * Shows the manage card as a standalone lazy item without a router, so clicking it sends the
 * add-a-gateway event, and reports the card as visible once when the item enters composition.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard

internal class HSICardsSectionManageItem(
    private val connectManageMyGatewayCard: IHSIManageMyGatewayCard,
    private val onEvent: (HomeScreenEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Passing a null router makes the card emit OnAddAGatewayWidgetClicked instead of a router
        // action.
        HSIManageWidget(
            userRouter = null,
            connectUnauthenticatedUserCard = connectManageMyGatewayCard,
            onEvent = onEvent
        )
        // Sent once when the item enters composition.
        LaunchedEffect(Unit) {
            onEvent(HomeScreenEvent.OnManageCardVisible)
        }
    }
}
