/*
 * Draws the back arrow for the manage-list top bar, tinted with the theme text colour and given a
 * localized content description and a semantics tag. It is followed by a spacing gap, all in a row
 * arranged from the start edge.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class ScamShieldBackIconContent(
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val values: TWValues
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Row(horizontalArrangement = Arrangement.Start) {
            // The description comes from LanguageService rather than a plain string resource
            // lookup, so screen readers announce the back label in that service's language.
            Icon(
                painter = painterResource(R.drawable.ui_navigation_arrow_back),
                contentDescription = languageService.getFormattedString(R.string.common_back),
                modifier = Modifier.semanticModifier("scam_shield_manage_list_icon_top_bar_back"),
                tint = colours.text.color
            )
            // This trailing spacer, sized from the theme's spacing value, adds empty room after
            // the arrow inside the row and so widens the button's content on the right.
            Spacer(modifier = Modifier.width(values.paddings.spacing))
        }
    }
}
