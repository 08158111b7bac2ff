/*
 * Single-entry credit enum; the value repeats the constant name.
 */
package com.valsaro.core.model.models.payment

enum class Code(val value: String) {
    CREDIT("CREDIT")
}
