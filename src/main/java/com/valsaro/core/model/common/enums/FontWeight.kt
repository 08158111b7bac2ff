/*
 * Lists font weight and italic combinations; each value equals its name, and EXTRA_BOLD has no
 * italic variant.
 */
package com.valsaro.core.model.common.enums

enum class FontWeight(val value: String) {
    THIN("THIN"),
    REGULAR("REGULAR"),
    REGULAR_ITALIC("REGULAR_ITALIC"),
    MEDIUM("MEDIUM"),
    MEDIUM_ITALIC("MEDIUM_ITALIC"),
    BOLD("BOLD"),
    BOLD_ITALIC("BOLD_ITALIC"),
    EXTRA_BOLD("EXTRA_BOLD"),
}
