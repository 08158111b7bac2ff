/*
 * Draws two card-shaped loading placeholders for the HSI screens, built from TWShimmerLoading
 * blocks inside a TWCard. Every size, padding and elevation is read from LocalTWValues.current, so
 * the shapes follow whatever values the surrounding composition provides. showLoadingShimmer
 * stacks three equal bars in a column. showCompactShimmer puts a square beside two stacked bars.
 * Both must be called from a composable context.
 */
package com.meldalio.tworld.hsi.reusables.shimmers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.shimmers.TWShimmerLoading
import javax.inject.Inject

/**
 * Injected with an empty constructor and holds no fields, so each call only emits composables.
 */
class HSIShimmersImpl @Inject constructor() : IHSIShimmers {

    @Composable
    override fun showLoadingShimmer() {
        // Unlike the compact card, this card adds its own horizontal and vertical outer padding,
        // so callers need not space it from the screen edges.
        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.horizontal,
                    vertical = LocalTWValues.current.paddings.vertical
                ),
            elevation = LocalTWValues.current.cards.elevation
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalTWValues.current.paddings.all)
            ) {
                // Each of the three bars is half of height_3, with marginStandard between them. If
                // height_3 were 48.dp and marginStandard 8.dp, the bars would be 24.dp each and
                // the content 24·3 + 8·2 = 88.dp tall.
                TWShimmerLoading(height = LocalTWValues.current.sizes.height_3 / 2)
                Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.marginStandard))
                TWShimmerLoading(height = LocalTWValues.current.sizes.height_3 / 2)
                Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.marginStandard))
                TWShimmerLoading(height = LocalTWValues.current.sizes.height_3 / 2)
            }
        }
    }

    @Composable
    override fun showCompactShimmer() {
        // No outer padding here, so the caller's layout decides how this card is spaced from its
        // neighbours.
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            elevation = LocalTWValues.current.cards.elevation
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalTWValues.current.paddings.all),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A height_3 square. The column beside it holds two half-height_3 bars plus a
                // spacer, so it is marginStandard taller than the square. CenterVertically keeps
                // the two aligned on their centres.
                TWShimmerLoading(
                    width = LocalTWValues.current.sizes.height_3,
                    height = LocalTWValues.current.sizes.height_3
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.sizes.marginStandard))
                Column {
                    TWShimmerLoading(height = LocalTWValues.current.sizes.height_3 / 2)
                    Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.marginStandard))
                    // Only this second bar is given the explicit width_5.
                    TWShimmerLoading(
                        width = LocalTWValues.current.sizes.width_5,
                        height = LocalTWValues.current.sizes.height_3 / 2
                    )
                }
            }
        }
    }
}
