/*
 * Draws the back icon from a drawable resource, tinted with the primary text colour. Its content
 * description is null, so the label comes from the semantic text that TopBarConfigContent sets on
 * the button.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import kotlin.Unit

internal class TopBarConfigIcon(
    private val colours: TWColours
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = 2131234204),
            contentDescription = null,
            tint = colours.text.primary
        )
    }
}
