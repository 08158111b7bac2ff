/*
 * Pairs each checked or unchecked state with its lowercase string value.
 */
package com.valsaro.commerce.presentation.utils

enum class CheckedState(val value: String) {
    CHECKED("checked"),
    UNCHECKED("unchecked")
}
