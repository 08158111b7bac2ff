/*
 * Draws the black downward caret in the primary text colour, with a null content description so
 * accessibility services treat it as decorative.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

internal class TopBarGroupSelectedIconLambda(private val colours: TWColours) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_carret_down_black),
            contentDescription = null,
            tint = colours.text.primary
        )
    }

}
