package com.valsaro.core.model.models.landingpage

import com.valsaro.core.model.components.InLineButtonStack

/**
 * Set by ComponentsDeserializer from the page's bottom_sticky_bar module.
 */
data class LandingPage(
    var bottomStickyBar: InLineButtonStack? = null
)
