/*
 * Names UI element kinds; unlike most enums here, it has no value string.
 */
package com.valsaro.core.model.common.enums

enum class Descriptor {
    BUTTON,
    LINK,
    CARD,
    CAROUSEL,
    TOAST
}
