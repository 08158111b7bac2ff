/*
 * Names two channels, with value holding each one's spaced display label.
 */
package com.valsaro.commerce.domain.model.analytics

enum class Channel(val value:String) {
    SHOP("Shop"),
    GO_IN_STORE("Go In Store")
}
