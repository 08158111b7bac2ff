package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class WhatsNextViewSemanticsSubtitle(
    val languageService: LanguageService
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
        // Same order as the markdown block: the role first, then the subtitle text fetched from
        // languageService on each run.
        receiver.contentDescription = languageService.getFormattedString(R.string.order_confirmation_what_s_next_message)
    }
}
