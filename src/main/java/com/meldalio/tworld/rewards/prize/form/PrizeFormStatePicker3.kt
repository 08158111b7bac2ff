/*
 * Wraps a StatePicker call as a plain (Composer, Int) function, so callers expecting that raw
 * shape can render the picker.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class PrizeFormStatePicker3(
    private val prizeFormViewModel: PrizeFormViewModel,
    private val validationError: PrizeFormError?,
    private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
    /**
     * The arguments are fixed at construction, so showing a different error or modifier needs a
     * new instance.
     */
    private val content: @Composable () -> Unit = {
        StatePicker(
            prizeFormViewModel,
            validationError,
            modifier
        )
    }

    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) -> Unit function
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
