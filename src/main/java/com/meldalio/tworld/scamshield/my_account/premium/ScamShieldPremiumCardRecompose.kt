/*
 * Bundles the theme and language service into an object that renders PremiumCard when it is
 * invoked.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Implements a composable lambda type, so an instance can be passed wherever composable content is
 * expected.
 */
internal class ScamShieldPremiumCardRecompose(
    private val colours: TWColours,
    private val values: TWValues,
    private val languageService: LanguageService,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        PremiumCard(colours, values, languageService)
    }
}
