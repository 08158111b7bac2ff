/*
 * Lists the two kinds of card image, each with its string value.
 */
package com.valsaro.dynamiccards.domain.model

enum class CardImageType(val value: String) {
    PRIMARY("primary"),
    PARTNER("partner")
}
