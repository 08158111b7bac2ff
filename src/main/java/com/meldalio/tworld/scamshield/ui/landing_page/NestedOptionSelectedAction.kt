/*
 * Returns a no-argument handler calling onOptionSelected with the captured text.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

fun nestedOptionSelectedAction(
    text: String,
    onOptionSelected: (String) -> Unit
): () -> Unit {
    return {
        onOptionSelected(text)
    }
}
