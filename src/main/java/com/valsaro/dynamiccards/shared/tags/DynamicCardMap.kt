package com.valsaro.dynamiccards.shared.tags

/**
 * Both the list and its entries are nullable, so check both before use.
 */
data class DynamicCardMap(
    val dynamicSections: List<DynamicCardSpec?>?
)
