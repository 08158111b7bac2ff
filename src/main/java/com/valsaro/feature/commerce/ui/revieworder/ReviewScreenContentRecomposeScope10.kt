/*
 * Restart callback that keeps ReviewScreenContent's arguments and the changed flags from the first
 * call, so the Compose runtime can call it again with the same inputs.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs ReviewScreenContent with the captured arguments when its scope is recomposed.
internal class ReviewScreenContentRecomposeScope10(
    private val onEvent: Function1<ReviewOrderEvent, Unit>,
    private val state: ReviewOrderState,
    private val languageService: LanguageService,
    private val viewModel: ReviewOrderViewModel,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    /**
     * changedFromCaller is never read, and the stored changed value drives every call. ORing it
     * with 1 sets its lowest bit before updateChangedFlags runs, so changed = 6 becomes 7.
     */
    override fun invoke(composer: Composer?, changedFromCaller: Int) {
        // The arguments go in ReviewScreenContent's own parameter order, which differs from the
        // constructor order.
        ReviewScreenContent(updateChangedFlags(changed or 1), composer, languageService, state, viewModel, onEvent)
    }
}
