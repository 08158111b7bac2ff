/*
 * Callback that writes each received active flag straight into the search state's active-search
 * holder.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

internal class SearchActiveToggle(val searchState: SearchState) :
    Function1<Boolean, Unit> {
    override fun invoke(isActive: Boolean) {
        searchState.searchActiveState.value = isActive
    }
}
