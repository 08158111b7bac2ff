/*
 * Captures the event callback, language service and asset so the card can be passed around as a
 * composable lambda that renders TuesdaysCard with them.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.model.components.AssetFull

class TuesdaysCardWrapper (
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val languageService: LanguageService,
    private val assetFull: AssetFull
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        TuesdaysCard(
            onEvent,
            languageService,
            assetFull
        )
    }

}
