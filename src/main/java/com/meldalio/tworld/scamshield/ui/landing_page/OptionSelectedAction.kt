/*
 * Returns a no-argument handler that calls onOptionSelected with text when invoked.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

fun optionSelectedAction(
    text: String,
    onOptionSelected: (String) -> Unit
): () -> Unit {
    return {
        onOptionSelected(text)
    }
}
