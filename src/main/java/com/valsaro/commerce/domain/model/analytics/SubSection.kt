/*
 * Names subsections; each value is a title-cased, space-separated form of the constant.
 */
package com.valsaro.commerce.domain.model.analytics

enum class SubSection(val value:String) {
    CELL_PHONE_DETAIL("Cell Phone Detail"),
    ACCESSORY("Accessory"),
    CART("Cart"),
    CHECKOUT("Checkout"),
    BROWSE("Browse")
}
