package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.toAnnotatedString
import kotlin.jvm.internal.Lambda

internal class WhatsNextViewSemanticsMarkdown(
    val languageService: LanguageService
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
        // Looked up on each run; the localized string passes through toAnnotatedString, with a
        // null second argument, and its plain text is the description.
        receiver.contentDescription = toAnnotatedString(languageService.getFormattedString(R.string.order_confirmation_we_will_send_text), null).text
    }
}
