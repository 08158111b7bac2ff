package com.meldalio.tworld.scamshield.ui.global_search

/**
 * What the global search screen sends: every ScamShieldGlobalSearchEvent, and the clicks named here.
 */
interface ScamShieldGlobalSearchUiEvent {
    companion object {
        val OnClickLookupNumber = ScamShieldGlobalSearchEvent.ScamShieldReverseNumberLookupPage
        val OnClickCancelSearch = ScamShieldGlobalSearchEvent.NavigateBack
    }
}
