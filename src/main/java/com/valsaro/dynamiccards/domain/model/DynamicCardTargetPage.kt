/*
 * Maps each target page to its string value. Only the home landing page is defined.
 */
package com.valsaro.dynamiccards.domain.model

enum class DynamicCardTargetPage(var value: String) {
    HOME_LANDING_PAGE("tlife-home-screen")
}
