package com.valsaro.dynamiccards.shared.tags

/**
 * The list is nullable, so check it before use.
 */
data class DynamicCardMap(
    val dynamicSections: List<DynamicSection>?
)
