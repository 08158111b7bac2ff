package com.meldalio.tworld.rewards.prize.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Content slot wrapping SetupScaffold. uiState is captured at construction, so showing a changed
 * state requires a new instance.
 */
class PrizeFormSetupScaffold4(
    private val prizeFormViewModel: PrizeFormViewModel,
    private val uiState: PrizeFormUiState,
    private val languageService: LanguageService,
) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        SetupScaffold(
            prizeFormViewModel,
            uiState,
            languageService
        )
    }

    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) -> Unit function
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
