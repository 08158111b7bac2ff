package com.meldalio.tworld.reusables.inputs

/**
 * Longer input is dropped whole, not truncated, and any negative maxLength other than -1 rejects
 * every edit.
 */
internal class TWTextAreaOnChangeLambda(
    private val maxLength: Int,
    private val onChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newInputValue: String) {
        // A maxLength of -1 means the input length is not limited
        if (maxLength == -1) {
            onChange(newInputValue)
        } else if (newInputValue.length <= maxLength) {
            onChange(newInputValue)
        }
    }
}
