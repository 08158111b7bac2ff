package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun SelfCareManageAddOnsWidget(
    onClick: () -> Unit,
) {
    // Padding is applied before clickable, so taps in the vertical padding band do not call
    // onClick; only the inner card area, including ManageAddOnsOptions, responds.
    TWCard(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                vertical = LocalTWValues.current.literals.widgetVerticalPadding.dp,
            )
            .semanticModifier(
                testTag = "manage_add_ons_view",
            )
            .clickable {
                onClick()
            },
        shape = LocalTWValues.current.shapes.card,
    ) {
        ManageAddOnsOptions()
    }
}
