/*
 * Wraps onChange so that text longer than maxLength is dropped, while -1 means no limit.
 */
package com.meldalio.tworld.reusables.inputs

@Suppress("MagicNumber")
private fun TWTextFieldLengthLimitedChange(
    maxLength: Int,
    onChange: (String) -> Unit
) = { it: String ->
    when (maxLength) {
        -1 -> onChange(it)
        else -> if (it.length <= maxLength) {
            onChange(it)
        }
    }
}
