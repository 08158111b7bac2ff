/*
 * Defines five plain constants with no string value attached, unlike most other enums in this
 * package.
 */
package com.valsaro.tmtcore.common.enums

enum class Descriptor {
    BUTTON,
    LINK,
    CARD,
    CAROUSEL,
    TOAST
}
