/*
 * Splits any ten-character string as 3-3-4, so "5551234567" gives "555-123-4567"; other lengths
 * return unchanged.
 */
package com.valsaro.prospectexperience.presentation.utils

fun String.formatPhoneNumber(): String {
    return if (this.length == 10) {
        "${this.substring(0, 3)}-${this.substring(3, 6)}-${this.substring(6)}"
    } else {
        this
    }
}
