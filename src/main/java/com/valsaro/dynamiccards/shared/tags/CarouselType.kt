/*
 * Two carousel layouts, each paired with a lowercase underscore string.
 */
package com.valsaro.dynamiccards.shared.tags

enum class CarouselType(val value: String) {
    VERTICAL_STACK("vertical_stack"),
    HORIZONTAL_STACK("horizontal_stack")
}
