package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard

/**
 * The vertical padding sits on the outer Column, so it spaces the card from its neighbours rather
 * than padding inside it. The card fills the available width.
 */
@Composable
fun CustomerSupportCardContent(
    values: TWValues,
    onEvent: (MeTabCustomerSupportEvent) -> Unit
) {
    Column(
        content = {
            TWCard(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    CustomerSupportItemsColumn(
                        values = values,
                        onEvent = onEvent
                    )
                }
            )
        },
        modifier = Modifier.padding(vertical = values.paddings.standard)
    )
}
