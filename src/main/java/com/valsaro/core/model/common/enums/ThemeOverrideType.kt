/*
 * Lists three theme override modes as plain constants with no value strings.
 */
package com.valsaro.core.model.common.enums

enum class ThemeOverrideType {
    AUTO,
    DARK,
    LIGHT
}
