package com.valsaro.feature.commerceinterface.models

/**
 * Enum class to specify an address usage type
 * SHIPPING
 * BILLING
 * PAYMENT
 */
public enum class AddressUsageType {
    /**
     * Declaration order sets each ordinal, and renaming an entry changes its name.
     */
    SHIPPING,
    BILLING,
    PAYMENT
}
