/*
 * Combines one card's required CardSpec with an optional carousel type, primary and partner image
 * specs, and a call-to-action spec.
 */
package com.valsaro.dynamiccards.shared.tags

data class DynamicCardSpec(
    val carouselType: CarouselType? = null,
    val cardSpec: CardSpec,
    val primaryImageSpec: ImageSpec?,
    val partnerImageSpec: ImageSpec?,
    val primaryCtaSpec: CtaSpec?,
)
