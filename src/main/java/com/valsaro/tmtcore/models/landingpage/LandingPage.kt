package com.valsaro.tmtcore.models.landingpage

import com.valsaro.tmtcore.components.InLineButtonStack

/**
 * Set by ComponentsDeserializer from the page's bottom_sticky_bar module.
 */
data class LandingPage(
    var bottomStickyBar: InLineButtonStack? = null
)
