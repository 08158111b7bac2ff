/*
 * Lays out the customer-support list as a full-width column, padded at start and end by
 * values.paddings.standard, with three rows separated by TWDivider lines. Each row hands an icon
 * composable and a text composable to TWTextWithHorizontalImage, pairing the One, Two and Three
 * icons with their matching texts. The same values and onEvent pass unchanged into every text
 * item, so taps in any row reach the single handler given here. Icons receive only values.
 */
package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage

/**
 * Keeps no remembered state of its own, so what it shows depends only on values and the event
 * callback passed in.
 */
@Composable
fun CustomerSupportItemsColumn(
    values: TWValues,
    onEvent: (MeTabCustomerSupportEvent) -> Unit
) {
    // Children appear top to bottom in this order: row one, divider, row two, divider, row three,
    // with no divider after the last row. Each divider's padding takes the single value
    // values.literals.dividerSpacing, which applies to all four sides. Each Row places its content
    // from the start edge and centres it vertically.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = values.paddings.standard, end = values.paddings.standard),
        content = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    TWTextWithHorizontalImage(
                        horizontalImageComponent = {
                            CustomerSupportItemOneIcon(
                                values = values,
                            )
                        },
                        textComponent = {
                            CustomerSupportItemOneText(
                                values = values,
                                onEvent = onEvent
                            )
                        },
                    )
                }
            )


            TWDivider(
                modifier = Modifier.padding(values.literals.dividerSpacing)
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    TWTextWithHorizontalImage(
                        horizontalImageComponent = {
                            CustomerSupportItemTwoIcon(
                                values = values,
                            )
                        },
                        textComponent = {
                            CustomerSupportItemTwoText(
                                values = values,
                                onEvent = onEvent
                            )
                        },
                    )
                }
            )

            TWDivider(
                modifier = Modifier.padding(values.literals.dividerSpacing)
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    TWTextWithHorizontalImage(
                        horizontalImageComponent = {
                            CustomerSupportItemThreeIcon(
                                values = values,
                            )
                        },
                        textComponent = {
                            CustomerSupportItemThree(
                                values = values,
                                onEvent = onEvent
                            )
                        },
                    )
                }
            )

        })
}
