package com.valsaro.dynamiccards.shared.tags

import com.valsaro.dynamiccards.domain.model.ContentSection

/**
 * listDynamicCardSpec is List<*>, so callers must cast its elements. carouselStyle defaults to
 * null.
 */
data class DynamicSection(
    val section : ContentSection,
    val listDynamicCardSpec : List<*>,
    val carouselStyle: CarouselType? = null,
)
