/*
 * Lays out the invite-a-new-person button row: a 64 dp circular plus icon, a small gap, then a
 * label that fills the rest of the width. The label text, the icon's content description and the
 * spacing values are all passed in by the caller. Each part carries a test tag.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.utils.testDescription

/**
 * The name row2 is kept as it stands; the function has no click handling of its own, so any
 * reaction to taps must come from the caller.
 */
@Composable
internal fun row2(
    scopedValues: TWValues,
    labelInviteANewPerson: String,
    scopedCdAddMember: String
) {

    // The row aligns its children to the top, but the label overrides this with CenterVertically
    // so it sits level with the middle of the 64 dp icon.
    Row(
        modifier = Modifier
            .testDescription(tag = "button_invitenewperson")
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // add button - image
        Image(
            modifier = Modifier
                .testDescription(tag = "imageview_invitenew")
                .size(64.dp)
                .clip(shape = CircleShape),
            painter = painterResource(id = com.meldalio.tworld.reusables.R.drawable.icon_plus),
            contentDescription = scopedCdAddMember,
            contentScale = ContentScale.FillBounds
        )

        // space between add button image & text
        Spacer(modifier = Modifier.width(scopedValues.margins.small))

        // add button - text
        TWText(
            modifier = Modifier
                .testDescription(tag = "textview_invitenew")
                .fillMaxWidth()
                .align(alignment = Alignment.CenterVertically),
            text = labelInviteANewPerson,
            textStyle = getMediumTextStyle()
        )
    }
}
