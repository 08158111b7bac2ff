/*
 * Returns a composable lambda that draws one dropdown row for a DropDownItem: an icon followed by
 * a label, both tinted with colours.text.color. The item and colours are captured when the lambda
 * is built and are read each time it composes.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Builds one dropdown entry that spans the menu width. Its height comes from the taller of the
 * icon and the label. item.itemStr is used both as the icon's content description and as the visible
 * label.
 */
internal fun DropDownItemContent(item: DropDownItem, colours: TWColours): @Composable (() -> Unit) {
    return {
        // Children start at the start edge (left in left-to-right layouts), and any spare width is
        // left empty after the label.
        Row(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's 4dp padding on every side and the label's 4dp padding together leave an
            // 8dp gap between icon and text; the painter is loaded from item.imageResId.
            Icon(
                painter = painterResource(id = item.imageResId),
                contentDescription = item.itemStr,
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.CenterVertically)
                    .semanticModifier("scam_shield_manage_list_icon_dropdown_icon"),
                tint = colours.text.color
            )

            // Both children carry fixed tag strings, so every entry built here shares the same two
            // tags rather than one per item.
            TWText(
                text = item.itemStr,
                style = getLabelTextStyle(),
                modifier = Modifier
                    .semanticModifier("scam_shield_manage_list_text_dropdown_label")
                    .padding(4.dp)
                    .align(Alignment.CenterVertically),
                color = colours.text.color
            )
        }
    }
}
