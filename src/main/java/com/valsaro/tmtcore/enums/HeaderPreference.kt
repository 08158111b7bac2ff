/*
 * Each constant is a distinct single bit, so several preferences can be combined into one Int with
 * bitwise OR and tested with AND.
 */
package com.valsaro.tmtcore.enums

enum class HeaderPreference(val preference: Int) {
    ON_OFF_DAY(0x1), //b 0000 0001
    USER_LOGIN(0x2), //b 0000 0010
    NEW_USER(0x4) //b 0000 0100
}
