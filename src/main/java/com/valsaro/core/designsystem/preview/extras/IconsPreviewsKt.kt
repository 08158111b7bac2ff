/*
 * Exposes icon preview sections as composable lambdas with a ColumnScope receiver, so a host
 * column can call any of them as content. Each numbered value only forwards to its matching
 * content function, while iconsListPreview builds its rows directly from the TMOIcon enum.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon

val iconsPreviewOne: @Composable ColumnScope.() -> Unit = {
    iconsPreviewOneContent()
}

val iconsPreviewTwo: @Composable ColumnScope.() -> Unit = {
    iconsPreviewTwoContent()
}

val iconsPreviewThree: @Composable ColumnScope.() -> Unit = {
    iconsPreviewThreeContent()
}

val iconsPreviewFour: @Composable ColumnScope.() -> Unit = {
    iconsPreviewFourContent()
}

val iconsPreviewFive: @Composable ColumnScope.() -> Unit = {
    iconsPreviewFiveContent()
}

val iconsPreviewSix: @Composable ColumnScope.() -> Unit = {
    iconsPreviewSixContent()
}

val iconsPreviewEight: @Composable ColumnScope.() -> Unit = {
    iconsPreviewEightContent()
}

val iconsPreviewNine: @Composable ColumnScope.() -> Unit = {
    iconsPreviewNineContent()
}

val iconsPreviewTen: @Composable ColumnScope.() -> Unit = {
    iconsPreviewTenContent()
}

val iconsPreviewEleven: @Composable ColumnScope.() -> Unit = {
    iconsPreviewElevenContent()
}

val iconsListPreview: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxSize(1f)) {
        // slice takes the inclusive index range 121..140 of the declaration-ordered values, so 20
        // icons; it throws IndexOutOfBoundsException if the enum has 140 or fewer constants.
        TMOIcon.values().slice(121..140).forEach {
            // A resource ID of 0 means no drawable, so such entries get no row.
            if (it.drawableRes != 0) {
                DemoPreviewRow(it.name) {
                    iconDemo(it)
                }
            }
        }
    }
}
