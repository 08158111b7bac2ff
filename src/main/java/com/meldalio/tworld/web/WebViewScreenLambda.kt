/*
 * Holds a composable lambda that draws the back-arrow drawable as an Icon with no content
 * description.
 */
package com.meldalio.tworld.web

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

val webViewScreenLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.icon_arrow_back),
        contentDescription = null
    )
}
