/*
 * Semantics block that gives its node the localized what's-next title as its content description.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class WhatsNextViewSemanticsTitle(
    val languageService: LanguageService
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The string is fetched from languageService on every run; unlike the markdown and
        // subtitle blocks, no button role is set.
        receiver.contentDescription = languageService.getFormattedString(R.string.order_confirmation_what_s_next_title)
    }
}
