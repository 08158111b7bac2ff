package com.meldalio.tworld.rewards.prize.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Top app bar slot for the prize form, typed as a (Composer, Int) function so it can be passed
 * where a plain Function2 is expected.
 */
class PrizeFormSetupScaffold1(
    private val languageService: LanguageService,
    private val prizeFormViewModel: PrizeFormViewModel,
) : Function2<Composer, Int, Unit> {
    /**
     * The bar background is read from LocalTWTheme during composition, so it follows the current
     * theme.
     */
    private val content: @Composable () -> Unit = {
        TWTopAppBar(
            TWAppBarConfiguration(
                backgroundColour = LocalTWTheme.current.currentColours().backgrounds.primary,
                topAppBarContent = {
                    PrizeFormSetupScaffoldTopBar(
                        languageService,
                        prizeFormViewModel
                    )
                }
            )
        )
    }

    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) -> Unit function
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
