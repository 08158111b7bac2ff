/*
 * Builds a click handler that sends the view model a CardSelected event carrying this card's data.
 */
package com.meldalio.tworld.connect.history.location_history_detail

@Suppress("FunctionNaming")
fun LocationHistoryPagerItemLambda1(
    viewModel: LocationHistoryDetailViewModel,
    data: LocationHistoryDetailUIData,
) = {
    viewModel.onEvent(
        LocationHistoryEvents.CardSelected(
            data,
        )
    )
}
