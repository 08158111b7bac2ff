/*
 * Draws the footer row that closes the line list: an info icon followed by a label, both tinted
 * with the theme's information-bar content colour. They are laid out from the start edge and
 * centred vertically.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ConnectNBLFooterItem(private val literal: Literal,
                                   private val service: LanguageService) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
       // Start and end both use horizontalPadding, so the row is inset evenly. Top and bottom
       // padding are set separately.
       val modifier= Modifier
           .padding(start = literal.horizontalPadding, top = literal.topPadding, end = literal.horizontalPadding, bottom = literal.bottomPadding)
        Row (modifier, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // This shadows the row modifier above and applies only to the icon, which is drawn as
            // an iconSize-by-iconSize square.
            val modifier = Modifier.height(literal.iconSize).width(literal.iconSize)
            // The icon has a null content description, so accessibility services skip it and only
            // the text below is read.
            Icon(painter = painterResource(R.drawable.ic_info_signlet_v2),
                contentDescription = null,
                modifier = modifier,
                tint = LocalTWTheme.current.currentColours().informationBar.contentColor
            )
            Spacer(Modifier.width(literal.iconTextSpacing))
            // The label comes from the language service rather than straight from the resource, so
            // it follows the service's language.
            val text = service.getFormattedString(R.string.howToTrackMobileLine)
            val style = getLabelTextStyle()
            TWText(
                text = text,
                color = LocalTWTheme.current.currentColours().informationBar.contentColor,
                style = style
            )
        }
    }
}
