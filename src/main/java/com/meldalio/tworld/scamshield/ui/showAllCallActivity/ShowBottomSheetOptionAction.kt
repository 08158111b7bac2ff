/*
 * On invoke, passes its fixed option text to onOptionSelected, so it can serve as one row's click
 * handler.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

class ShowBottomSheetOptionAction(
    private val onOptionSelected: (String)-> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        onOptionSelected(text)
    }
}
