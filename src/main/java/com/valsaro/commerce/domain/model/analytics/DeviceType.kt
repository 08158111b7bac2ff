/*
 * Distinguishes device types; value holds the label, with BYOD kept unchanged.
 */
package com.valsaro.commerce.domain.model.analytics

enum class DeviceType(val value:String) {
    CELL_PHONE("Cell Phone"),
    BYOD("BYOD")
}
