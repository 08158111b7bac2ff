/*
 * Wraps TrialStrip as a composable function object taking a Composer and change flags, so it can
 * be passed wherever such a function type is expected, and forwards its stored colours, values and
 * language service on each invocation.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The trial-end flag is passed on as the same instance, so anything TrialStrip writes to it is
 * seen by every other holder of that state.
 */
class TrialStripUpdate(
    private val colours: TWColours,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val showTrialEndDialogState: MutableState<Boolean>
) :
    @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        TrialStrip(
            colours = colours,
            values = values,
            languageService = languageService,
            showTrialEndDialogState = showTrialEndDialogState
        )
    }
}
