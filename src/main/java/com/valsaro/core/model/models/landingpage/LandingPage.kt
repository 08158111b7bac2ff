package com.valsaro.core.model.models.landingpage

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.components.InLineButtonStack

/**
 * A landing page's navigation bar and style from JSON; the bottom sticky bar is set by the
 * components deserializer from the page's bottom_sticky_bar module.
 */
data class LandingPage(
    @SerializedName("navigation_bar")
    val navigationBar: NavigationBar? = null,
    @SerializedName("style")
    val style: LandingPageStyle? = null,
    var bottomStickyBar: InLineButtonStack? = null
)
