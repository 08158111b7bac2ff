/*
 * Binds one option's text to a selection callback, so invoking it reports that text.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal class BottomSheetOptionClick(
    private val onOptionSelected:  (String) -> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        onOptionSelected(text)
    }
}
