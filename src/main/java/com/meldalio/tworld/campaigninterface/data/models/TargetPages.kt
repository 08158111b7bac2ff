/*
 * Lists four target pages, each paired with a lowercase text key that spells its name.
 */
package com.meldalio.tworld.campaigninterface.data.models

enum class TargetPages(var text: String) {
    OVERVIEW("overview"), HSI_LANDING_PAGE("hsi_landing_page"),
    ME_LANDING_PAGE("me_landing_page"), HOME_LANDING_PAGE("home_landing_page")
}
