/*
 * Same as ShowBottomSheetOptionAction: invoking it hands the stored text to onOptionSelected.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

class ShowBottomSheetOptionActionAlt(
    private val onOptionSelected: (String)-> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        onOptionSelected(text)
    }
}
