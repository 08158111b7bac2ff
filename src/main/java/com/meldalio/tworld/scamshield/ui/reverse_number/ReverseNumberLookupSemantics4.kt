/*
 * Returns a semantics block that sets the content description for key 2132024689, the same key
 * ReverseNumberLookupButtonRow shows as its label. The string is looked up when the block runs.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun ReverseNumberLookupSemantics4(
    languageService: LanguageService
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = languageService.getFormattedString(
        key = 2132024689
    )
}
