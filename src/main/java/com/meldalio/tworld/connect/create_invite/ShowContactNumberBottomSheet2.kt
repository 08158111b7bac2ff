/*
 * Lays out a column with the view model's first contact name as a large label, a spacer, then the
 * contact number list. Both the label and the list read the same `contacts` value from the view
 * model. The list also gets a click listener built from that view model.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle

@Composable
internal fun ShowContactNumberBottomSheet2(
    viewModel: InviteNewMemberViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.literals.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Name of the first contact, empty when there is none
        TWText(
            text = "${viewModel.contacts?.get(0)?.name ?: ""}",
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.literals.textStartPadding,
                ),
            color = LocalTWTheme.current.currentColours.text.primary,
            fontSize = 20.sp,
            style = getLabelTextStyle()
        )

        // The gap comes from the shared literals, so changing `spacerHeight` there also changes
        // the spacing here.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight))


        // The whole `contacts` value, null included, is passed on unchanged.
        contactNumberList(
            contacts = viewModel.contacts, contactNumberClickListener(viewModel)
        )
    }

}
