/*
 * Removes whitespace and hyphens; blank input is returned as the same instance.
 */
@file:JvmName("ViewExtensionsKt")

package com.valsaro.paymentinterface.util

import kotlin.text.Regex

internal fun CharSequence.stripWhitespaceAndDashes(): CharSequence {
    return if (this.isBlank()) {
        this
    } else {
        this.replace(Regex("\\s|-"), "")
    }
}
