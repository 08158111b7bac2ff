/*
 * Semantics block that sets an element's content description to text returned by the language
 * service for a fixed integer key, so the spoken label follows the service's current language.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class SemanticsTranslation2(private val languageService: LanguageService) : Function1<SemanticsPropertyReceiver, Unit>, Lambda<Unit>(1) {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The lookup runs on every invocation, so the text is not cached between semantics passes.
        semantics.contentDescription = languageService.getFormattedString(2132017742)
    }
}
