/*
 * Names component style variants as plain constants without any value strings.
 */
package com.valsaro.core.model.common.enums

enum class VariantType {
    DEFAULT,
    CALLOUT_TOP,
    CALLOUT_BOTTOM,
    PRIMARY,
    SECONDARY,
    CUSTOM_PRIMARY,
    PERMISSION,
    ACCEPTED,
    DECLINED
}
