/*
 * LARGE maps to large-promo-card and SMALL maps to small-promo-card.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicCardSize(val value: String) {
    LARGE("large-promo-card"),
    SMALL("small-promo-card");
}
