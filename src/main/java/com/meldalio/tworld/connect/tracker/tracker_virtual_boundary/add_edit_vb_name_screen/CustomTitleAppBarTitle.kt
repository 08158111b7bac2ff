/*
 * Renders the app bar title text in the medium text style at 17 sp, aligned to the end.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle

class CustomTitleAppBarTitle(
    val thisCard: ColumnScope,
) {
    @Composable
    operator fun invoke() {

        Text(
            text = "",
            modifier = thisCard.run {
                // Modifier.weight is reachable only through the ColumnScope passed in, which is
                // why CustomTitleAppBarContent threads the card's scope down to this class.
                Modifier.weight(1.0F, fill = true)
            },
            style = getMediumTextStyle().copy(
                fontSize = 17.sp,
                textAlign = TextAlign.End,
            ),
        )
    }
}
