package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard

/**
 * Full-width card with the theme's card top padding and corner radius; its only content is the
 * warp card shimmer.
 */
@Composable
fun SelCareDeviceCardShimmer() {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.paddings.cardTop),
        cornerRadius = LocalTWValues.current.cards.cornerRadius
    ) {
        TWWarpCardShimmer()
    }
}
