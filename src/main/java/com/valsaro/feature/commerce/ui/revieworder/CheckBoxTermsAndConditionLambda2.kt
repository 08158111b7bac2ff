/*
 * Restarts CheckBoxTermsAndCondition with its captured event callback, UI state and language
 * service whenever Compose calls this recomposition callback with a composer.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class CheckBoxTermsAndConditionLambda2(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val uiState: ReviewOrderState,
    private val languageService: LanguageService,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // Arguments go in the composable's own order, flags first; the incoming flags are unused
        // and the stored changed bits, low bit set, are passed instead.
        CheckBoxTermsAndCondition(
            updateChangedFlags(changed or 1),
            composer,
            languageService,
            uiState,
            onEvent
        )
    }
}
