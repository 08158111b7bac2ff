/*
 * Maps header preferences to distinct single-bit values: 1, 2, 4.
 */
package com.valsaro.core.model.enums

enum class HeaderPreference(val preference: Int) {
    ON_OFF_DAY(1),
    USER_LOGIN(2),
    NEW_USER(4)
}
