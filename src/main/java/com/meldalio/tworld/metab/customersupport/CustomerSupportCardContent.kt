/*
 * Builds the body of the customer-support card as four rows, each pairing an image slot with a
 * text slot through TWTextWithHorizontalImage, with a divider between neighbouring rows. The
 * shared values object supplies paddings and spacing to every piece. Image slots receive only
 * values, while text slots also receive onEvent, so any click handling in a row's text reaches the
 * caller unchanged. The fourth row's text is CustomerSupportItemFourContent, which emits
 * Value4Clicked.
 */
package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import kotlin.Unit

@Suppress("FunctionName", "LongMethod")
@Composable
internal fun CustomerSupportCardContent(
    values: TWValues,
    onEvent: (event: MeTabCustomerSupportEvent) -> Unit,
) {
    // Only start and end padding is applied here; vertical spacing around the card comes from
    // CustomerSupportColumnContent, which pads its column vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = values.paddings.contentPadding,
                end = values.paddings.contentPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row centres its image and text vertically, so a text block taller than its image
        // keeps the image at mid-height.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TWTextWithHorizontalImage(
                image = { CustomerSupportRowImageOne(values) },
                text = { CustomerSupportRowTextOne(values, onEvent) }
            )
        }

        // Dividers sit only between rows (three for four rows), so no divider trails the last row;
        // all of them use the same dividerPadding.
        TWDivider(
            modifier = Modifier.padding(
                values.literals.dividerPadding
            )
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TWTextWithHorizontalImage(
                image = { CustomerSupportRowImageTwo(values) },
                text = { CustomerSupportRowTextTwo(values, onEvent) }
            )
        }

        TWDivider(
            modifier = Modifier.padding(
                values.literals.dividerPadding
            )
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TWTextWithHorizontalImage(
                image = { CustomerSupportRowImageThree(values) },
                text = { CustomerSupportRowTextThree(values, onEvent) }
            )
        }

        TWDivider(
            modifier = Modifier.padding(
                values.literals.dividerPadding
            )
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fourth text slot is the only one whose composable is defined in this package
            // listing; its value line dispatches Value4Clicked through onEvent.
            TWTextWithHorizontalImage(
                image = { CustomerSupportRowImageFour(values) },
                text = { CustomerSupportItemFourContent(values, onEvent) }

            )
        }
    }
}
