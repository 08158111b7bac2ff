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

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.core.ui.common.ext.screenHeightPercent
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.feature.wallet.component.TWShimmerBox
import com.valsaro.feature.wallet.component.drawMyStuffShimmer
import com.valsaro.feature.wallet.component.drawNotificationShimmer

@Composable
fun MyStuffShimmerScreen(modifier : Modifier) {
    // Padding comes before verticalScroll, so it stays fixed around the viewport and the
    // placeholders scroll inside it.
    Column(
        modifier = modifier
            .background(
                color = LocalTWTheme.current.currentColours.b.h,
                shape = RectangleShape
            )
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(
                start = currentDimensions().l,
                end = currentDimensions().l,
                top = currentDimensions().j
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Full-width bar at the top of the placeholder, with its left and right corners rounded by
        // different radii.
        TWShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(currentDimensions().l)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = currentDimensions().c,
                        topEnd = currentDimensions().a,
                        bottomEnd = currentDimensions().a,
                        bottomStart = currentDimensions().c
                    )
                )
        )
        Spacer(
            modifier = Modifier
                .height(height = currentDimensions().m)
        )

        // Runs for i = 1 to 7, giving seven placeholder rows. The index itself is not used.
        for (i in 1 until 8) {
            drawMyStuffShimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeightPercent(percent = currentDimensions().w0))
            )
            // This also runs after the last row, which puts the same gap before the notification
            // shimmer.
            Spacer(
                modifier = Modifier
                    .height(height = currentDimensions().j)
            )
        }
        drawNotificationShimmer()
    }
}
