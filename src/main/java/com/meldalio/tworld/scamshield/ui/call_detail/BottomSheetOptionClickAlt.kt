/*
 * Captures an option's text so that invoking it passes exactly that text to the selection
 * callback.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

internal class BottomSheetOptionClickAlt(
    private val onOptionSelected: (String) -> Unit,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        onOptionSelected(text)
    }
}
