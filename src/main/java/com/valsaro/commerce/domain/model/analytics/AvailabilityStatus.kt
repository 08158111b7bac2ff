/*
 * Lists availability states; with no label property, their text comes from name.
 */
package com.valsaro.commerce.domain.model.analytics

enum class AvailabilityStatus {
    OUT_OF_STOCK,
    IN_STOCK,
    PRE_ORDER,
    BACK_ORDER,
    AVAILABLE,
    NOT_AVAILABLE
}
