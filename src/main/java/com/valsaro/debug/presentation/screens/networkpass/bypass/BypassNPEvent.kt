/*
 * Events the bypass screen emits; a card click carries the route to open.
 */
package com.valsaro.debug.presentation.screens.networkpass.bypass

sealed class BypassNPEvent {
    class OnCardClicked(val cardId: String) : BypassNPEvent()
}
