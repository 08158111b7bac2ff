/*
 * Two-state availability flag whose value holds the human-readable label.
 */
package com.valsaro.commerce.domain.model.analytics

enum class BopisAvailability(val value: String) {
    AVAILABLE("Available"),
    NOT_AVAILABLE("Not Available")
}
