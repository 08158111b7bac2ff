/*
 * Enumerates seven usage contexts; the constants carry nothing beyond their names.
 */
package com.valsaro.feature.commerceinterface.models

enum class UsageContext {
    E_911,
    BILLING,
    MAILING,
    PHYSICAL,
    SHIPPING,
    PPU,
    E911
}
