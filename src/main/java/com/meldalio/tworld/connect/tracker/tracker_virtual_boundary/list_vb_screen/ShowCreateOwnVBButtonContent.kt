/*
 * Lays out one full-width row: an add icon at the start, a localized title beside it, and a
 * chevron pushed to the far end. Spacing comes from the `values` argument and the title colour
 * from `colours`, so the caller decides both. The row has no click handling of its own.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun ShowCreateOwnVBButtonContent(
    values: TWValues,
    colours: TWColours,
) {

    // The row must fill the width for the spacer below to have any room to push the chevron right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values.paddings.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        Icon(
            painter = painterResource(id = R.drawable.new_add),
            contentDescription = "",
        )
        TWText(
            text = LocalLanguageService.current
                .getFormattedString(R.string.tw_cnt_tracker_patrol_area_empty_state_button_title),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = values.paddings.medium),
            style = getHintTextStyle(),
            color = colours.text.primary,
        )
        // A weight of 1f makes the spacer take all the width left after the icon and title, so the
        // chevron always sits at the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Icon(painter = painterResource(id = R.drawable.chevron_right), contentDescription = "")
    }
}
