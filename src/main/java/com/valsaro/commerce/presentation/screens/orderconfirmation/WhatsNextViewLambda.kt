/*
 * Stores the language service, UI state and both callbacks of one WhatsNextView call so the call
 * can be repeated with the same arguments.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class WhatsNextViewLambda(
    val languageService: LanguageService,
    val state: OrderConfirmationUiState,
    val onEvent: (OrderConfirmationEvent) -> Unit,
    val onHaveTradInQuesClick: (String, Boolean) -> Unit,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    // Re-runs WhatsNextView when its recompose scope is invalidated.
    override fun invoke(composer: Composer?, force: Int) {
        // The force parameter is not read; changed or 1 sets the low bit, turning 0 into 1.
        WhatsNextView(languageService, state, onEvent, onHaveTradInQuesClick, composer, updateChangedFlags(changed or 1))
    }
}
