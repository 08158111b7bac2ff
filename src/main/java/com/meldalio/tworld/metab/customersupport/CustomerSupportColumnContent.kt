/*
 * Places the customer-support card in a vertically padded column: a full-width TWCard holds
 * CustomerSupportCardContent, and a spacer of sectionSpacing height follows it.
 */
package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import kotlin.Unit

@Suppress("FunctionName")
@Composable
internal fun CustomerSupportColumnContent(
    values: TWValues,
    onEvent: (event: MeTabCustomerSupportEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                vertical = values.paddings.contentPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The values and onEvent arguments are passed straight into the card content, so events
        // raised by any row reach this function's caller.
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            content = { CustomerSupportCardContent(values,onEvent) }
        )
        // The trailing spacer adds sectionSpacing beneath the card, on top of the column's own
        // bottom padding.
        Spacer(
            modifier = Modifier.height(values.literals.sectionSpacing)
        )
    }
}
