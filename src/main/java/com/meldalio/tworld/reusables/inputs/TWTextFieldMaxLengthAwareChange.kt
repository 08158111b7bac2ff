/*
 * Filters text changes by length: -1 passes every change, and otherwise text over maxLength is
 * discarded.
 */
package com.meldalio.tworld.reusables.inputs

@Suppress("MagicNumber")
private fun TWTextFieldMaxLengthAwareChange(
    maxLength: Int,
    onChange: (String) -> Unit
) = { it: String ->
    when (maxLength) {
        -1 -> onChange(it)
        else -> {
            // With maxLength 3, "abcd" is rejected and onChange is not called.
            if (it.length <= maxLength) {
                onChange(it)
            }
        }
    }
}
