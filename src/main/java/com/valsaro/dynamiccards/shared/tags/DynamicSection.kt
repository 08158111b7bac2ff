package com.valsaro.dynamiccards.shared.tags

import com.valsaro.dynamiccards.domain.model.ContentSection

/**
 * carouselStyle defaults to null.
 */
data class DynamicSection(
    val section : ContentSection,
    val listDynamicCardSpec : List<DynamicCardSpec>,
    val carouselStyle: CarouselType? = null,
)
