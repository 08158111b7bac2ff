package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.functions.Function2

internal class TradeInDevicePromotionScreen2Lambda6(private val languageService: LanguageService) :
    Function2<Composer, Int, Unit> {
    @ComposableTarget
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the composer allows it and the changed flags show no change. Otherwise
        // the app bar is emitted again.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The title is fetched through languageService each time this body runs. The trailing
            // integers go with the positional arguments, so argument edits must keep them in step.
            TWBackTitleAppBar(
                languageService.getFormattedString(R.string.challenge_title),
                null, null, false, null, null, 0, false, 0L, 0.0f, 0, null, null, true, null, 0L, null, null, null,
                composer,
                0,
                3072,
                516094
            )
        }
    }
}
