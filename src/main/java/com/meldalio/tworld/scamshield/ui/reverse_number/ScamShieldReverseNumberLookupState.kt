/*
 * Immutable snapshot of the lookup screen: the search field's text and selection, plus flags for
 * first load, the loader, whether lookup is enabled and whether the lookup failed.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.ui.text.input.TextFieldValue

data class ScamShieldReverseNumberLookupState(
    val firstTimeLoading: Boolean,
    val numberSearchText: TextFieldValue,
    val showLoader: Boolean,
    val enableLookup: Boolean,
    val isErrorLookup: Boolean
)
