/*
 * Stores one feature card's title, subtitle, drawable id, theme and three layout ids, and forwards
 * them to FeaturesCards each time it is invoked as a composable.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

internal  class FeaturesCardsRecomposeLambda(
    private val title : String,
    private val subtitle : String,
    private val imageInt : Int,
    private val values: TWValues,
    private val colours: TWColours,
    private val imageLayoutId: String,
    private val titleLayoutId: String,
    private val subtitleLayoutId: String
) {
    @Composable
    operator fun invoke() {
        // Named arguments bind the three same-typed layout id strings by name, so they cannot
        // trade places. The stored imageInt goes to FeaturesCards' image parameter.
        FeaturesCards(
            title = title,
            subtitle = subtitle,
            image = imageInt,
            values = values,
            colours = colours,
            imageLayoutId = imageLayoutId,
            titleLayoutId = titleLayoutId,
            subtitleLayoutId = subtitleLayoutId
        )
    }
}
