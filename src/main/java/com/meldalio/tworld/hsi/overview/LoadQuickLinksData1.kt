package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.hsi.overview.qucklinks.QuickLinksDto

private fun HSIOverviewViewModel.LoadQuickLinksData1(list: List<QuickLinksDto>) {
    // Replaces the quick links wholesale; an empty list clears them.
    updateState {
        it.copy(
            quickLinks = list
        )
    }
}
