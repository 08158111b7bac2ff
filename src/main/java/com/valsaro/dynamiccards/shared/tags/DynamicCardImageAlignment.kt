/*
 * Places a card's image at the top or bottom, each with a string.
 */
package com.valsaro.dynamiccards.shared.tags

enum class DynamicCardImageAlignment(val value: String) {
    IMAGE_TOP("image-top"),
    IMAGE_BOTTOM("image-bottom");
}
