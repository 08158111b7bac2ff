/*
 * Stores one composable that draws the ic_close_primary drawable as an Icon with an empty content
 * description.
 */
package com.valsaro.core.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsTMTDropDownMenuKt {
    val dropDownMenuContent: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_close_primary), contentDescription = "")
    }
}
