/*
 * Defines the welcome quick tour pages, each pairing title, image and subtitle resource IDs with a
 * menu key and an analytics label. The four pages are fixed in the companion object and exposed
 * together through quickTourItems in the order listed.
 */
package com.meldalio.tworld.onboarding.quicktour

data class WelcomeQuickTourData(
    val title: Int,
    val imageInt: Int,
    val subtitle: Int,
    val menuItemKey: String,
    val label: String,
    val addTopPadding: Boolean? = false
) {
    companion object {

        /**
         * This page's menuItemKey is empty, while every other page names a menu key.
         */
        private val tLifePageData = WelcomeQuickTourData(
            title = R.string.welcome_t_life_title,
            imageInt = R.drawable.ic_t_life,
            subtitle = R.string.welcome_t_life_subtitle,
            menuItemKey = "",
            label = "Welcome T-Life"
        )

        private val tuesdaysPageData = WelcomeQuickTourData(
            title = R.string.welcome_tuesdays_title,
            imageInt = R.drawable.ic_tuesdays,
            subtitle = R.string.welcome_tuesdays_subtitle,
            menuItemKey = "home",
            label = "Welcome Tuesdays"
        )

        private val connectPageData = WelcomeQuickTourData(
            title = R.string.welcome_connect_title,
            imageInt = R.drawable.ic_connect_small,
            subtitle = R.string.welcome_connect_subtitle,
            menuItemKey = "connect",
            label = "Welcome Connect"
        )

        private val meTabPageData = WelcomeQuickTourData(
            title = R.string.welcome_me_title,
            imageInt = R.drawable.ic_hint_img_2,
            subtitle = R.string.welcome_me_subtitle,
            menuItemKey = "me",
            label = "Welcome Home Internet"
        )

        @JvmField
        val quickTourItems = arrayListOf(
            tLifePageData,
            tuesdaysPageData,
            connectPageData,
            meTabPageData
        )
    }
}
