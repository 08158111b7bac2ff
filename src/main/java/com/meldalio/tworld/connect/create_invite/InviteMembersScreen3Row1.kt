/*
 * Shows the invite screen header as subtitle-styled text with a test tag.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.testDescription

@Composable
internal fun Row1(
    scopedValues: TWValues,
    labelInvitePeople: String
) {
    // The padding of paddings.xLarge applies on every side and comes before the tag in the
    // modifier chain.
    TWText(
        modifier = Modifier.padding(scopedValues.paddings.xLarge)
            .testDescription(tag = "textview_header"),
        text = labelInvitePeople,
        textStyle = getSubtitleTextStyle()
    )
}
