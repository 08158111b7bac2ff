/*
 * Semantics block that sets a node's content description to the manage-lists string from
 * LanguageService, for ListsHeaderItem to apply to its header text.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ListsHeaderDescription(
    private val languageService: LanguageService,
) : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * The string is looked up each time the block runs rather than stored in the instance.
     */
    override fun invoke(semanticPropertyReceiver: SemanticsPropertyReceiver) {
        semanticPropertyReceiver.contentDescription = (languageService.getFormattedString(
                R.string.scamshield_landing_page_text_manage_lists
            )
        )
    }
}
