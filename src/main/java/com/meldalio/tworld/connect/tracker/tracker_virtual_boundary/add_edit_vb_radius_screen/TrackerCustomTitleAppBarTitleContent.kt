/*
 * Title slot of the custom app bar: a Text in medium style with end alignment, whose column weight
 * makes it take the column's leftover height.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle

@Composable
internal fun ColumnScope.TrackerCustomTitleAppBarTitleContent() {
    Text(
        text = "",
        modifier = Modifier.weight(weight = 1f, fill = true),
        style = getMediumTextStyle().copy(textAlign = TextAlign.End)
    )
}
