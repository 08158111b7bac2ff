/*
 * Returns a semantics block that sets the node's content description from languageService for key
 * 2132024688. The string is looked up when Compose runs the block, not when this function is
 * called.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun ReverseNumberLookupSemantics3(
    languageService: LanguageService
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = languageService.getFormattedString(
        key = 2132024688
    )
}
