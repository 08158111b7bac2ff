package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Passes colours before values to BasicCard, the reverse of the constructor order. The call is
 * positional, so reorder arguments carefully.
 */
internal class BasicCardRecomposeLambda(
    private val values: TWValues,
    private val colours: TWColours,
    private val service: LanguageService
) {
    @Composable
    operator fun invoke() {
        BasicCard(
            colours, values, service
        )
    }
}
