/*
 * Lists product subtypes with uppercase plural values; CELL_PHONE maps to CELLPHONES.
 */
package com.valsaro.commerce.domain.model.analytics

enum class SubType(val value:String)  {
    CELL_PHONE("CELLPHONES"),
    ACCESSORIES("ACCESSORIES"),
    SERVICES("SERVICES")
}
