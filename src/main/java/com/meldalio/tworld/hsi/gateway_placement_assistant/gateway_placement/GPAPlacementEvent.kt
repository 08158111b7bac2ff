/*
 * Every user action the placement screen sends to GPAPlacementViewModel.onEvent; each is a
 * payload-free data object, matched exhaustively there.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_placement

sealed class GPAPlacementEvent {
    data object OnPlayVideoButtonClick : GPAPlacementEvent()
    data object OnSkipButtonClick : GPAPlacementEvent()
    data object OnGPASkippedForFTS : GPAPlacementEvent()
    data object OnCancelClicked : GPAPlacementEvent()
    data object OnBackClicked : GPAPlacementEvent()
}
