/*
 * Fills a Row with a detail item's content, in this order: an optional start icon, a weighted
 * column holding the title and an optional subtitle, a small weighted spacer, optional trailing
 * text, and an end icon. The caller supplies the theme values, colours and text styles. Test tags
 * are attached through semanticModifier.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
private fun RowScope.TWDetailItemWithTextRowContent(
    startIcon: Int,
    startIconTestTag: String?,
    values: TWValues,
    colours: TWColours,
    endingText: String?,
    endIconTestTag: String?,
    endIcon: Int,
    titleTestTag: String?,
    title: String?,
    titleTextColorStyle:  TextStyle,
    subTitle: String?,
    endTextColorStyle:  TextStyle,
) {
    // -1 means no start icon
    if (startIcon != -1) {
        // The start icon is decorative, sized by values.literals.iconSize and tinted with the
        // primary text colour.
        Icon(
            painter = painterResource(startIcon),
            contentDescription = null,
            modifier = Modifier
                .semanticModifier(testTag = startIconTestTag)
                .size(values.literals.iconSize),
            tint = colours.text.primary
        )
    }

    // The column's 0.9 weight and the spacer's 0.1 weight split the width left after the
    // unweighted icons and text 9:1; for example, 100dp left over gives the column 90dp and the
    // spacer 10dp.
    Column(
        modifier = Modifier
            .weight(0.9f)
            .padding(horizontal = values.paddings.horizontal)
    ) {
        // A null title is shown as empty text, so the title line is still laid out.
        TWText(
            modifier = Modifier.semanticModifier(testTag = titleTestTag),
            text = title.orEmpty(),
            style = titleTextColorStyle
        )

        // The gap and the subtitle appear only when subTitle is non-null; the subtitle uses the
        // small text style recoloured to secondary.
        subTitle?.let {
            Spacer(Modifier.height(values.margins.small))
            TWText(text = subTitle, style = getSmallTextStyle().copy(color = colours.text.secondary))
        }
    }

    Spacer(Modifier.weight(.1f))

    // The trailing text is unweighted, so it keeps its measured width; it is aligned to the end.
    endingText?.let {
        TWText(
            modifier = Modifier
                .padding(horizontal = values.paddings.horizontal),
            text = endingText,
            style = endTextColorStyle,
            textAlign = TextAlign.End,
        )
    }

    // Unlike the start icon, the end icon has no -1 check and is always drawn, so endIcon must be
    // a valid drawable resource.
    Icon(
        painter = painterResource(endIcon),
        contentDescription = null,
        modifier = Modifier
            .semanticModifier(testTag = endIconTestTag)
            .size(values.literals.iconSize),
        tint = colours.text.primary
    )
}
