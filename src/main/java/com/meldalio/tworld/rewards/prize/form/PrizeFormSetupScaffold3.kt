package com.meldalio.tworld.rewards.prize.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Content slot that renders SetupFormView for the given view model and holds no state of its own.
 */
class PrizeFormSetupScaffold3(private val prizeFormViewModel: PrizeFormViewModel) :
    Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        SetupFormView(
            viewModel = prizeFormViewModel
        )
    }

    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) -> Unit function
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
