/*
 * Declares the single tap-navigation event type for this card.
 */
package com.valsaro.feature.commerce.ui.addalinecard

sealed class AddaLineCardEvent {
    object OnTapNavigation : AddaLineCardEvent()
}
