/*
 * Lists the font weights, with italic variants for regular, medium and bold, and each value string
 * equals its constant name.
 */
package com.valsaro.tmtcore.common.enums

enum class FontWeight(val value: String) {
    THIN("THIN"),
    REGULAR("REGULAR"),
    REGULAR_ITALIC("REGULAR_ITALIC"),
    MEDIUM("MEDIUM"),
    MEDIUM_ITALIC("MEDIUM_ITALIC"),
    BOLD("BOLD"),
    BOLD_ITALIC("BOLD_ITALIC"),
    EXTRA_BOLD("EXTRA_BOLD")
}
