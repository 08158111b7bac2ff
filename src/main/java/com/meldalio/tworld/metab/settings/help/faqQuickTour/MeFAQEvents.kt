/*
 * Lists the actions the FAQ quick tour screen can emit; both chat events carry the Activity they
 * act on.
 */
package com.meldalio.tworld.metab.settings.help.faqQuickTour

import android.app.Activity

sealed class MeFAQEvents {
    object FAQScreenEvent: MeFAQEvents()
    data class NavigateToDeeplink(val url: String): MeFAQEvents()
    data class StartLPChat(
        val activity: Activity
    ) : MeFAQEvents()

    data class UpdateChatIcon(
        val activity: Activity
    ) : MeFAQEvents()
}
