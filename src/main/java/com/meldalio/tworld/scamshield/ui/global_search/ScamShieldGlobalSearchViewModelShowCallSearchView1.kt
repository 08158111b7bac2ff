/*
 * Stateless reducer that showCallSearchView passes to updateState. It turns on the search view and
 * leaves every other state field unchanged.
 */
package com.meldalio.tworld.scamshield.ui.global_search

internal object ScamShieldGlobalSearchViewModelShowCallSearchView1 :
    Function1<ScamShieldGlobalSearchState, ScamShieldGlobalSearchState> {
    override fun invoke(state: ScamShieldGlobalSearchState): ScamShieldGlobalSearchState =
        state.copy(showSearchView = true)
}
