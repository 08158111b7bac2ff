/*
 * Composes the whole location-history loading placeholder. A side-padded column holds a short
 * header bar, then four shimmering cards that alternate between the two card layouts, and finally
 * a large bottom gap.
 */
package com.meldalio.tworld.connect.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle

@Composable
internal fun LocationHistoryShimmerView() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = LocalTWValues.current.paddings.medium,
                    end = LocalTWValues.current.paddings.medium
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            // The text is a single space so that the bar is laid out with the caption style's line
            // height. Shimmer is always on here, and the bar spans 0.3 of the padded width.
            TWText(
                text = " ",
                style = captionTextStyle(),
                modifier = Modifier
                        .fillMaxWidth(0.3f)
                        .clip(CircleShape)
                    .shimmer(true)
            )
            // Two passes produce four cards in the order first, second, first, second. The
            // positional arguments differ because the two composables order their parameters
            // differently, but both resolve to an icon of 0.2, a title of 0.7 and a subtitle of
            // 0.8.
            repeat(2) {
                FirstItemWithCard(0.2f, 0.8f, 0.7f)
                SecondItemWithCard(0.2f, 0.7f, 0.8f)
            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        }

}
