/*
 * Converts UI models into BaseImpressionInfo records for analytics. Buttons report their text and
 * target feature, and cards report their module type and a destination feature. Card destinations
 * pass through a small rename table so that some raw feature names are reported under different
 * names.
 */
package com.meldalio.tworld.feature.discoverinterface.analytic

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.BaseComponent

/**
 * A null location gives a null destination; element is always "button".
 */
fun CTAButton.toButtonImpressionInfo(): BaseImpressionInfo {
    return BaseImpressionInfo(
        elementText = this.value,
        destination = this.location?.feature,
        element = "BUTTON".lowercase()
    )
}

fun BaseComponent.toCardImpressionInfo(location: Location?): BaseImpressionInfo {
    var feature = location?._feature
    if (feature != null) {
        // Maps raw feature names to the names reported to analytics
        val featureNames = linkedMapOf("offer" to "deal_detail")
        // The lookup ignores case, so "Offer" becomes "deal_detail". An unmapped name such as
        // "Shop" is kept with its original casing.
        val mappedFeature = featureNames[feature.lowercase()]
        if (mappedFeature != null) {
            feature = mappedFeature
        }
    }
    return BaseImpressionInfo(
        moduleType = this.moduleType,
        destination = feature,
        element = "CARD".lowercase()
    )
}
