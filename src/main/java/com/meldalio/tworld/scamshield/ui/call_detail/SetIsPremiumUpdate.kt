/*
 * Copies the premium flag into the call detail view model state.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal fun ScamShieldCallDetailViewModel.setIsPremiumUpdate(isPremium: Boolean) {
    updateState {
        it.copy(isPremium = isPremium)

    }

}
