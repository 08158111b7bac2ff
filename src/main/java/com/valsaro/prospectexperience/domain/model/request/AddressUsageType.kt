/*
 * Enumerates the roles an address can fill; each AddressType holds exactly one.
 */
package com.valsaro.prospectexperience.domain.model.request

enum class AddressUsageType {
    E911,
    SHIPPING,
    BILLING,
    PPU,
    STORE,
    USER,
    PAYMENT,
}
