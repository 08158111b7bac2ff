/*
 * Pairs each card variation constant with its tag string value.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicCardVariation(val value: String) {
    FULL_IMAGE("full-image-promo"),
    HALF_IMAGE("50-percent-image-promo"),
    TEXT_ONLY("text-only")
}
