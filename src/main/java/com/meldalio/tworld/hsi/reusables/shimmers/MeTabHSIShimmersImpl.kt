/*
 * Draws a loading placeholder card for the Me tab's HSI section, in one of two layouts chosen by
 * whether the user is authenticated. Both cards are TWCards with the configured corner radius,
 * filled with TWShimmerLoading blocks. All sizes come from LocalTWValues.current. The two card
 * functions are public composables, so they can also be called directly to force one layout.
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
import com.meldalio.tworld.hsiinterface.reusables.IMeTabHSIShimmers
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.shimmers.TWShimmerLoading
import javax.inject.Inject

class MeTabHSIShimmersImpl @Inject constructor() : IMeTabHSIShimmers {

    /**
     * Authenticated users get the internet row layout. Everyone else gets the gateway column
     * layout.
     */
    @Composable
    override fun MeTabHSIShimmers(isUserAuthenticated: Boolean) {
        if (isUserAuthenticated) {
            HSITabInternetShimmerCard()
        } else {
            HSIManageGatewayShimmerCard()
        }
    }

    /**
     * Padding is applied to the card and again to the column inside it, so the bars sit
     * paddings.all in from the card edge, and the card itself sits paddings.all in from its
     * parent.
     */
    @Composable
    fun HSIManageGatewayShimmerCard() {
        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.paddings.all),
            cornerRadius = LocalTWValues.current.cards.cornerRadius
        ) {
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalTWValues.current.paddings.all)
            ) {
                // The first bar has no explicit width. The two after it are width_5 wide, and the
                // last one is taller (height_4 instead of height_3). marginSmall separates each
                // pair of bars.
                TWShimmerLoading(
                    height = LocalTWValues.current.sizes.height_3
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.marginSmall))
                TWShimmerLoading(
                    width = LocalTWValues.current.sizes.width_5,
                    height = LocalTWValues.current.sizes.height_3
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.marginSmall))
                TWShimmerLoading(
                    width = LocalTWValues.current.sizes.width_5,
                    height = LocalTWValues.current.sizes.height_4
                )
            }
        }
    }

    /**
     * This card has no outer padding, unlike HSIManageGatewayShimmerCard. Only the inner row is
     * padded.
     */
    @Composable
    fun HSITabInternetShimmerCard() {
        TWCard(
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = LocalTWValues.current.cards.cornerRadius
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalTWValues.current.paddings.all),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading square uses height_2 for both width and height.
                TWShimmerLoading(
                    width =  LocalTWValues.current.sizes.height_2,
                    height =  LocalTWValues.current.sizes.height_2
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.sizes.marginStandard))
                // weight(1f) gives this column all the row width left after the square and the
                // marginStandard spacer, so the text bars cannot push the square out of the row.
                Column (
                    modifier = Modifier.weight(1f)
                ) {
                    TWShimmerLoading(
                        width = LocalTWValues.current.sizes.width_5,
                        height = LocalTWValues.current.sizes.height_3
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.marginSmall))
                    // The second bar is width_2 wide, versus width_5 for the bar above it. Both
                    // bars share height_3 and are separated by marginSmall.
                    TWShimmerLoading(
                        width = LocalTWValues.current.sizes.width_2,
                        height = LocalTWValues.current.sizes.height_3
                    )
                }
            }
        }
    }
}
