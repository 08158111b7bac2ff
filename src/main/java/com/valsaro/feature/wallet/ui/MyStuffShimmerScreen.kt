/*
 * Shows a scrolling loading placeholder: a short header bar, then seven item shimmers, then a
 * notification shimmer at the end. Every size comes from currentDimensions(), so the spacing
 * follows the current theme's dimension set.
 */
package com.valsaro.feature.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.core.ui.common.ext.screenHeightPercent
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.feature.wallet.component.TWShimmerBox
import com.valsaro.feature.wallet.component.TWMyStuffShimmer
import com.valsaro.feature.wallet.component.TWNotificationShimmer

@Composable
fun MyStuffShimmerScreen(modifier : Modifier) {
    Column(
        modifier = modifier
            .background(
                color = LocalTWTheme.current.currentColours.screenBackground.backgroundColor,
                shape = RectangleShape
            )
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(
                start = currentDimensions().spacing24.dp,
                end = currentDimensions().spacing24.dp,
                top = currentDimensions().spacing16.dp
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(currentDimensions().spacing24.dp)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = currentDimensions().spacing4.dp,
                        topEnd = currentDimensions().spacing0.dp,
                        bottomEnd = currentDimensions().spacing0.dp,
                        bottomStart = currentDimensions().spacing4.dp
                    )
                )
        )
        Spacer(
            modifier = Modifier
                .height(height = currentDimensions().spacing28.dp)
        )

        // The range 1 until 8 stops before 8, giving i = 1 to 7, so seven item placeholders are
        // drawn.
        for (i in 1 until 8) {
            TWMyStuffShimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeightPercent(percent = currentDimensions().count18))
            )
            // A spacer follows every item, the seventh included, so the notification shimmer also
            // sits spacing16 below the last item.
            Spacer(
                modifier = Modifier
                    .height(height = currentDimensions().spacing16.dp)
            )
        }
        TWNotificationShimmer()
    }
}
